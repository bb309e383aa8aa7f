/*
 * Gives the SDK tests a common setup. Sdk starts the StandInServer once and rebuilds the SDK for
 * the current Application, ShadowJobIntentService runs JobIntentService work on a background
 * thread, and TestKeyStore installs an in-memory key store provider. Sdk.start() starts the
 * server, installs the key store, resets the shadow's services and worker, and clears the SDK's
 * static singletons by reflection. It then builds a new SDK instance pointed at the server's port.
 * The SDK answers on the main looper, so await, result and outcome poll while idling Robolectric's
 * main looper.
 */
package com.ixlera.sdk

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.core.app.JobIntentService
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.core.net.IApiCall
import com.ixlera.sdk.core.net.IDataApiCall
import com.ixlera.sdk.core.settings.Settings
import com.ixlera.sdk.core.types.enums.CryptoConstants
import com.ixlera.sdk.core.types.enums.TrackMode
import com.ixlera.sdk.error.ApiError
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import pl.swipeto.R
import stubs.server.SdkService
import stubs.server.Service
import stubs.server.StandInServer
import java.io.File
import java.lang.reflect.Modifier
import java.net.BindException
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.Executors
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Sets the SDK up for a test the way app/ixlera/IxleraInitializer does, against the stand-in
 * server (started once, on the port the app's ixlera_base_url names).
 */
object Sdk {
    /**
     * The first start() launches the server on DEFAULT_PORT if it is free, else on any free port
     * (0); the single SdkService among Service.ALL is what tests then read.
     */
    val server: SdkService by lazy {
        port = try {
            StandInServer.start(StandInServer.DEFAULT_PORT).port()
        } catch (e: BindException) {
            // the port is taken (by tests of another class loader or process): this one's own server
            StandInServer.start(0).port()
        }
        Service.ALL.filterIsInstance<SdkService>().single()
    }
    /**
     * The port the SDK is pointed at; start() rewrites the base URL whenever it differs from
     * DEFAULT_PORT.
     */
    private var port = StandInServer.DEFAULT_PORT

    /** Push registrations the SDK asked the app for (OnRegisterForPushListener). */
    var pushRequests = 0

    /** Crashes handed on to the platform's handler after the SDK's crash reporter. */
    val platformCrashes = mutableListOf<Throwable>()

    fun start(): Application {
        server
        TestKeyStore.install()
        // Services cached by an earlier test hold that test's context, so they are dropped and the
        // worker is replaced.
        ShadowJobIntentService.reset()
        reset()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Installed before build(), so it is the default handler in place when crash handling is
        // enabled.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> platformCrashes.add(e) }
        pushRequests = 0
        // These settings go onto the Settings object that reset() installed, before the builder
        // runs.
        Ixlera.settings.tracker.autoTracking.trackMode = TrackMode.FINE
        Ixlera.settings.injector.automatic = true
        Ixlera.Builder.with(app, app.getString(R.string.ixlera_client_api_key), app.getString(R.string.app_name))
            .crashHandlingEnabled(true)
            .pushRegistrationRequired { pushRequests++ }
            .baseUrl(app.getString(R.string.ixlera_base_url).replace(":${StandInServer.DEFAULT_PORT}/", ":$port/"))
            .build()
        return app
    }

    /** Forgets the SDK set up by an earlier test (its singletons hold that test's app). */
    private fun reset() {
        // Ixlera.class sits in com/ixlera/sdk/core, so its folder four levels up is the root the
        // SDK classes load from.
        val root = File(Ixlera::class.java.classLoader.getResource("com/ixlera/sdk/core/Ixlera.class")!!.toURI()).parentFile.resolve("../../../..").canonicalFile
        // Only static, non-final fields with these names are cleared, as the fields that hold on
        // to an earlier test's SDK.
        val names = setOf("instance", "listeners", "dispatcher", "trackerContext", "contentService", "api", "core", "sessionManager", "listener")
        // Each class file under com/ixlera/sdk maps to a class name, which is loaded without
        // running its static initialisers.
        root.resolve("com/ixlera/sdk").walk().filter { it.name.endsWith(".class") }.forEach { file ->
            val name = file.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')
            val cls = Class.forName(name, false, Ixlera::class.java.classLoader)
            for (f in cls.declaredFields) {
                if (!Modifier.isStatic(f.modifiers) || Modifier.isFinal(f.modifiers) || f.name !in names) continue
                f.isAccessible = true
                f.set(null, null)
            }
        }
        // initialized and settings are not among the names above, so they are reset here by hand.
        Ixlera::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        Ixlera.settings = Settings.getInstance()
        // Server time sync is switched back on for each test.
        com.ixlera.sdk.core.security.ServerTimeSync.setTimeSyncDisabled(false)
    }

    /** Runs the main looper until [get] gives a value (the SDK answers on the main thread). */
    fun <T : Any> await(timeoutMs: Long = 10_000, get: () -> T?): T {
        // Each round advances the looper by 50 ms of scheduled time, so delayed posts run too.
        // get() is tried after every round, and the test fails once the wall-clock deadline
        // passes.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            get()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }

    /**
     * Waiting on data ?: error ends on either callback; an error then fails the test with its http
     * code and throwable.
     */
    fun <T : Any> IDataApiCall<T>.result(): T {
        var data: T? = null
        var error: ApiError? = null
        execute({ data = it }, { error = it })
        await { data ?: error }
        error?.let { fail("call failed: http ${it.httpCode} ${it.throwable}") }
        return data!!
    }

    /** Runs the call; null when it succeeded, else its error. */
    fun IApiCall<*>.outcome(): ApiError? {
        // done is kept apart from error because a success carries no value; takeIf maps false to
        // null so await keeps polling.
        var done = false
        var error: ApiError? = null
        execute({ done = true }, { error = it; done = true })
        await { done.takeIf { it } }
        return error
    }

    /** The events the stand-in server received with this action. */
    fun received(action: String): List<JsonObject> = synchronized(server.events) {
        // Filtered under the events list's lock into a new list that the caller can keep.
        server.events.filter { it.get("action")?.asString == action }
    }
}

/**
 * The system's part of JobIntentService: enqueued work reaches the service's onHandleWork on a
 * background thread (Robolectric's job scheduler only records jobs).
 */
@Implements(JobIntentService::class)
class ShadowJobIntentService {
    companion object {
        /**
         * One thread runs all enqueued work in order; reset() swaps it for a new one.
         */
        private var worker = newWorker()

        /** A test's work may wait for its main looper: each test gets its own worker thread. */
        private fun newWorker() = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
        /**
         * One service per class, created on the first enqueue and reused until reset().
         */
        private val services = mutableMapOf<Class<*>, JobIntentService>()

        @JvmStatic
        @Implementation
        fun enqueueWork(context: Context, cls: Class<*>, jobId: Int, work: Intent) {
            val service = synchronized(services) {
                // A new service is made by its no-argument constructor, attached to the
                // application context through ContextWrapper's protected attachBaseContext, and
                // given onCreate before any work.
                services.getOrPut(cls) {
                    (cls.getDeclaredConstructor().newInstance() as JobIntentService).also {
                        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                            .apply { isAccessible = true }.invoke(it, context.applicationContext)
                        it.onCreate()
                    }
                }
            }
            val handle = cls.getMethod("onHandleWork", Intent::class.java)
            // jobId is ignored; the work runs on the worker thread, so enqueueWork returns at
            // once.
            worker.execute { handle.invoke(service, work) }
        }

        @JvmStatic
        @Resetter
        fun reset() = synchronized(services) {
            services.clear()
            worker = newWorker()
        }
    }
}

/** The device's key store, in memory: the SDK keeps its wrapping key there. */
object TestKeyStore {
    /**
     * Shared by Store and Generator, so a key the generator makes is found by the store under its
     * alias.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, Key>())

    fun install() {
        val type = CryptoConstants.getKeyStoreType()
        // A provider registered under the key-store type's name means the store is installed
        // already, so the rest runs once per JVM.
        if (Security.getProvider(type) != null) return
        Security.addProvider(object : Provider(type, "1.0", "in-memory key store") {
            init {
                // The provider maps the key-store type to Store and the key-generator algorithm to
                // Generator by class name, for the JCA to instantiate.
                put("KeyStore.$type", Store::class.java.name)
                put("KeyGenerator.${CryptoConstants.getAlgorithmName()}", Generator::class.java.name)
            }
        })
    }

    /**
     * Only key entries are kept; certificate queries answer null or false, and load and store do
     * nothing, so keys live only in memory.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any parameter spec other than KeyGenParameterSpec fails this cast.
            val spec = params as android.security.keystore.KeyGenParameterSpec
            alias = spec.keystoreAlias
            size = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineGenerateKey(): SecretKey {
            // size is in bits, so the default 256 gives 32 random bytes.
            val bytes = ByteArray(size / 8).also { SecureRandom().nextBytes(it) }
            // The key is stored under the spec's alias before it is returned, so the SDK can fetch
            // it later through Store.
            return SecretKeySpec(bytes, CryptoConstants.getAlgorithmName()).also { keys[alias] = it }
        }
    }
}
