package app.tls;

import app.config.NestedComponentRegistry;

/**
 * Registrar for the nested component types used when configuring SSL.
 */
public class TlsAdapterRegistrar {

  /**
   * Registers all SSL-related nested component types with the registry.
   *
   * @param registry The registry to register with
   */
  public static void registerAdapters(NestedComponentRegistry registry) {

    // Maps the "ssl" property of SslSection to SslConfig; the entries below hang off SslConfig, so
    // this entry is the root of the nested SSL structure.
    registry.add(SslSection.class, "ssl", SslConfig.class);

    registry.add(SslConfig.class, "parameters", TlsParameters.class);

    // Key store and trust store share KeyStoreConfig, so both names build the same type.
    registry.add(SslConfig.class, "keyStore", KeyStoreConfig.class);
    registry.add(SslConfig.class, "trustStore", KeyStoreConfig.class);

    registry.add(SslConfig.class, "keyManagerFactory", KeyManagerFactoryConfig.class);

    // Unlike the key manager entry, the trust manager factory maps to TrustManagerAdapter rather
    // than a factory config type.
    registry.add(SslConfig.class, "trustManagerFactory", TrustManagerAdapter.class);

    registry.add(SslConfig.class, "secureRandom", SecureRandomConfig.class);
  }
}
