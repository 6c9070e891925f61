package unnamed;

import com.google.android.gms.internal.ads.zzeip;
import com.google.android.gms.internal.ads.zzekj;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

/**
 * Makes ECDSA private keys from a key format. The key manager argument is not stored.
 */
public final class EcdsaKeyTemplate extends KeyCreator {
    public EcdsaKeyTemplate(final EcdsaKeyManager keyManager, final Class publicKeyClass) {
        super(publicKeyClass);
    }

    @Override
    public final void validateKey(final ProtoObject keyFormat) throws GeneralSecurityException {
        // Key formats whose params fail the EC checks are rejected before any key is made.
        EcUtil.validateParams(((EcdsaKeyFormat) keyFormat).getParams());
    }

    @Override
    public final Object createKey(final ProtoObject keyFormat) throws GeneralSecurityException {
        final EcdsaKeyFormat ecdsaKeyFormat = (EcdsaKeyFormat) keyFormat;
        // The curve comes from the format's own params, so the generated pair always matches the
        // declared curve.
        final ECParameterSpec ecParams = EcUtil.getCurveSpec(EcUtil.toCurveType(ecdsaKeyFormat.getParams().getCurve().getValue()));
        final KeyPairGenerator keyPairGenerator = SecurityEngines.keyPairGenerators.getInstance("EC");
        keyPairGenerator.initialize(ecParams);
        final KeyPair keyPair = keyPairGenerator.generateKeyPair();
        final ECPublicKey ecPublicKey = (ECPublicKey) keyPair.getPublic();
        final ECPrivateKey ecPrivateKey = (ECPrivateKey) keyPair.getPrivate();
        final ECPoint w = ecPublicKey.getW();
        final EcdsaPublicKey.Builder ecdsaPublicKeyBuilder = (EcdsaPublicKey.Builder) EcdsaPublicKey.defaultInstance.toBuilder();
        // A built message is copied before it is changed again
        if (ecdsaPublicKeyBuilder.isBuilt) {
            ecdsaPublicKeyBuilder.copyOnWrite();
            ecdsaPublicKeyBuilder.isBuilt = false;
        }
        ((EcdsaPublicKey) ecdsaPublicKeyBuilder.instance).version = 0;
        final EcdsaParams params = ecdsaKeyFormat.getParams();
        if (ecdsaPublicKeyBuilder.isBuilt) {
            ecdsaPublicKeyBuilder.copyOnWrite();
            ecdsaPublicKeyBuilder.isBuilt = false;
        }
        EcdsaPublicKey.setParams((EcdsaPublicKey) ecdsaPublicKeyBuilder.instance, params);
        // BigInteger.toByteArray is signed big-endian, so a coordinate with its top bit set gains
        // a leading zero byte, e.g. 0x80 becomes {0x00, 0x80}.
        final zzeip x = zzeip.zzu(w.getAffineX().toByteArray());
        if (ecdsaPublicKeyBuilder.isBuilt) {
            ecdsaPublicKeyBuilder.copyOnWrite();
            ecdsaPublicKeyBuilder.isBuilt = false;
        }
        EcdsaPublicKey.setX((EcdsaPublicKey) ecdsaPublicKeyBuilder.instance, x);
        final zzeip y = zzeip.zzu(w.getAffineY().toByteArray());
        if (ecdsaPublicKeyBuilder.isBuilt) {
            ecdsaPublicKeyBuilder.copyOnWrite();
            ecdsaPublicKeyBuilder.isBuilt = false;
        }
        EcdsaPublicKey.setY((EcdsaPublicKey) ecdsaPublicKeyBuilder.instance, y);
        // The public key is built first because the private key embeds it.
        final EcdsaPublicKey ecdsaPublicKey = (EcdsaPublicKey) ((ProtoMessage) ecdsaPublicKeyBuilder.build());
        final EcdsaPrivateKey.Builder ecdsaPrivateKeyBuilder = (EcdsaPrivateKey.Builder) EcdsaPrivateKey.defaultInstance.toBuilder();
        if (ecdsaPrivateKeyBuilder.isBuilt) {
            ecdsaPrivateKeyBuilder.copyOnWrite();
            ecdsaPrivateKeyBuilder.isBuilt = false;
        }
        ((EcdsaPrivateKey) ecdsaPrivateKeyBuilder.instance).version = 0;
        if (ecdsaPrivateKeyBuilder.isBuilt) {
            ecdsaPrivateKeyBuilder.copyOnWrite();
            ecdsaPrivateKeyBuilder.isBuilt = false;
        }
        final EcdsaPrivateKey privateKeyInstance = (EcdsaPrivateKey) ecdsaPrivateKeyBuilder.instance;
        // getClass() throws NullPointerException here if the public key is null, before it is
        // stored.
        ecdsaPublicKey.getClass();
        privateKeyInstance.publicKey = ecdsaPublicKey;
        // The private scalar uses the same signed big-endian encoding as the coordinates.
        final zzeip keyValue = zzeip.zzu(ecPrivateKey.getS().toByteArray());
        if (ecdsaPrivateKeyBuilder.isBuilt) {
            ecdsaPrivateKeyBuilder.copyOnWrite();
            ecdsaPrivateKeyBuilder.isBuilt = false;
        }
        EcdsaPrivateKey.setKeyValue((EcdsaPrivateKey) ecdsaPrivateKeyBuilder.instance, keyValue);
        final EcdsaPrivateKey ecdsaPrivateKey = (EcdsaPrivateKey) ((ProtoMessage) ecdsaPrivateKeyBuilder.build());
        return ecdsaPrivateKey;
    }

    @Override
    public final ProtoObject parseKey(final zzeip bytes) throws zzekj {
        final ProtoRegistry registry = ProtoRegistry.empty();
        return (EcdsaKeyFormat) ProtoMessage.parseFrom(EcdsaKeyFormat.defaultInstance, bytes, registry);
    }
    
}
