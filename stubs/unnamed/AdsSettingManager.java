package unnamed;

import android.os.RemoteException;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the SDK's settings. Registering the app id runs its callback at once.
 */
public class AdsSettingManager {
    public AdapterCreator adapterCreator;
    public RequestConfigParcel requestConfiguration;

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    public void initialize() throws RemoteException {
    }

    public void registerAppId(String appId, RunnableHolder<?> callback) throws RemoteException {
        callback.runnable.run();
    }

    public void setRequestConfiguration(RequestConfigParcel configuration) throws RemoteException {
        this.requestConfiguration = configuration;
    }
}
