package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;

public final class SignInServiceClient extends BaseServiceClient {
  public final GoogleSignInOptions signInOptions;

  public SignInServiceClient(Context context, Looper looper, ClientConfig clientSettings, GoogleSignInOptions signInOptions, ApiConnection.Callbacks connectionCallbacks, ApiConnection.FailureListener connectionFailedListener) {
    super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);
    GoogleSignInOptions.Builder builder;
    // Starts from the caller's options when they are given, else from defaults.
    if (signInOptions != null) {
      builder = new GoogleSignInOptions.Builder(signInOptions);
    } else {
      builder = new GoogleSignInOptions.Builder();
    }

    // 16 random bytes with Base64 flags 11 (URL_SAFE, NO_WRAP, NO_PADDING) give a 22-character
    // value, new for each client.
    final byte[] randomData = new byte[16];
    RandomSource.random.nextBytes(randomData);
    builder.i = Base64.encodeToString(randomData, 11);

    if (!clientSettings.scopes.isEmpty()) {
      for (Scope scope : clientSettings.scopes) {
        // extraScopes is always empty, so each pass adds only the scope itself.
        Scope[] extraScopes = new Scope[0];
        builder.a.add(scope);
        builder.a.addAll(Arrays.asList(extraScopes));
      }
    }

    this.signInOptions = builder.build();
  }

  @Override
  public final IInterface asInterface(IBinder service) {
    // A null binder yields no interface.
    if (service == null) {
      return null;
    } else {
      IInterface localInterface = service.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
      // A binder in the same process is used directly; any other is wrapped in a proxy.
      return localInterface instanceof SignInService ? (SignInService)localInterface : new SignInServiceProxy(service);
    }
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.auth.api.signin.service.START";
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.auth.api.signin.internal.ISignInService";
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }
}
