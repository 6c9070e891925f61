package dev.brasano.viralchannelpro.database;

import unnamed.SubDao;
import unnamed.SubDao_Impl;

public final class SubDatabase_Impl extends SubDatabase {
  public volatile SubDao _subDao;

  @Override
  public SubDao getSubDao() {
    if (_subDao != null) {
      return _subDao;
    } else {
      synchronized(this) {
        if(_subDao == null) {
          _subDao = new SubDao_Impl(this);
        }
        return _subDao;
      }
    }
  }
}
