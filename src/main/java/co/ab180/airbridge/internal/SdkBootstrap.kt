/*
 * Registers one SDK instance in the shared Debris container that ApplicationScope returns, then
 * builds that instance's services when the SDK is enabled. initialize stores the option under the
 * instance name and, if enabled, calls start. start reads that option back, loads a module of
 * per-instance services, runs the one-time setup (version migration and an optional event buffer
 * wipe), and passes secret credentials to the signature provider. unload removes only that
 * services module, so start needs initialize to have run first, because debris is assigned only
 * there.
 */
package co.ab180.airbridge.internal

import android.app.Application
import co.ab180.airbridge.AirbridgeOption
import co.ab180.airbridge.BuildConfig
import co.ab180.airbridge.core.collecting.advertisementid.UUIDProvider
import co.ab180.airbridge.core.collecting.advertisementid.UUIDProviderImpl
import co.ab180.airbridge.core.collecting.advertisementid.runner.AmazonIdentifierRunnerImpl
import co.ab180.airbridge.core.collecting.advertisementid.runner.AppSetInfoRunnerImpl
import co.ab180.airbridge.core.collecting.advertisementid.runner.GoogleIdentifierRunnerImpl
import co.ab180.airbridge.core.collecting.advertisementid.runner.HuaweiIdentifierRunnerImpl
import co.ab180.airbridge.core.collecting.deviceinfo.DeviceInfoProvider
import co.ab180.airbridge.core.collecting.deviceinfo.DeviceInfoProviderImpl
import co.ab180.airbridge.core.collecting.installreferrer.InstallReferrerProvider
import co.ab180.airbridge.core.collecting.installreferrer.InstallReferrerProviderImpl
import co.ab180.airbridge.core.collecting.installreferrer.runner.GalaxyStoreInstallReferrerRunnerImpl
import co.ab180.airbridge.core.collecting.installreferrer.runner.GoogleInstallReferrerRunnerImpl
import co.ab180.airbridge.core.collecting.installreferrer.runner.HuaweiInstallReferrerRunnerImpl
import co.ab180.airbridge.core.collecting.installreferrer.runner.MetaInstallReferrerRunnerImpl
import co.ab180.airbridge.core.common.database.PreferenceDatabase
import co.ab180.airbridge.core.common.di.Debris
import co.ab180.airbridge.core.common.di.DebrisModule
import co.ab180.airbridge.core.common.di.module
import co.ab180.airbridge.core.common.di.named
import co.ab180.airbridge.core.common.extension.version
import co.ab180.airbridge.core.common.log.AbTimber
import co.ab180.airbridge.core.common.network.HttpClient
import co.ab180.airbridge.core.common.network.NativeHttpClient
import co.ab180.airbridge.internal.api.ApiClient
import co.ab180.airbridge.internal.api.ApiClientImpl
import co.ab180.airbridge.internal.application.ApplicationScope
import co.ab180.airbridge.internal.attribution.Attribution
import co.ab180.airbridge.internal.attribution.AttributionImpl
import co.ab180.airbridge.internal.attribution.AttributionStore
import co.ab180.airbridge.internal.attribution.AttributionStoreImpl
import co.ab180.airbridge.internal.hybrid.AirbridgeJavascriptInterface
import co.ab180.airbridge.internal.hybrid.HybridJavascriptBridge
import co.ab180.airbridge.internal.hybrid.PayloadExecutor
import co.ab180.airbridge.internal.hybrid.PayloadExecutorImpl
import co.ab180.airbridge.internal.migration.VersionMigration
import co.ab180.airbridge.internal.referrer.DeviceInfoProvider2
import co.ab180.airbridge.internal.referrer.DeviceInfoProvider2Impl
import co.ab180.airbridge.internal.referrer.ExpandScrapperImpl
import co.ab180.airbridge.internal.referrer.ReferrerInfoSource
import co.ab180.airbridge.internal.signature.DelegatingSignatureProvider
import co.ab180.airbridge.internal.signature.MutableSignatureProvider
import co.ab180.airbridge.internal.storage.EventEntityDao
import co.ab180.airbridge.internal.storage.EventRepository
import co.ab180.airbridge.internal.storage.database.EventDatabase
import co.ab180.airbridge.internal.storage.identity.IdentityStore
import co.ab180.airbridge.internal.storage.identity.IdentityStoreImpl
import co.ab180.airbridge.internal.util.hasSecret
import co.ab180.airbridge.internal.util.toConfig
import java.util.concurrent.atomic.AtomicBoolean

class SdkBootstrap : BaseSectionFragment {
    /**
     * Assigned only in initialize, so a call to start before initialize fails on this lateinit
     * property.
     */
    private lateinit var debris: Debris
    /**
     * Holds the module that the latest start loaded, so unload removes exactly that module; null
     * means no services module is loaded, and a second unload in a row does nothing.
     */
    private var debrisModule: DebrisModule? = null
    /**
     * Belongs to this object, not to an instance name, so a start with another instance name on
     * the same object also skips the one-time setup.
     */
    private val initialized = AtomicBoolean(false)
    
    override fun unload() {
        // Only the services module is removed; the option single from initialize stays loaded,
        // which lets a later start with the same instance name still find its option.
        debrisModule?.let { debris.unloadModule(it) }
        debrisModule = null
    }

    override fun initialize(
        application: Application,
        option: AirbridgeOption,
        instanceName: String
    ) {
        this.debris = ApplicationScope.configure(application).debris

        // The option is bound under the instance name so that start and runOneTimeSetup can look
        // it up with named(instanceName).
        debris.loadModule(
            module {
                single { option }.named(instanceName)
            }
        )

        // With the SDK disabled, only the option is registered and no services are built until
        // start is called.
        if (option.isSdkEnabled) {
            start(instanceName)
        }
    }

    override fun start(instanceName: String) {
        // Returns the option that initialize registered under this name; it is captured by every
        // definition below, so the services built from this module use this option.
        val airbridgeOption = debris.scope.get<AirbridgeOption>(named(instanceName))

        // Every service of this instance is bound under the instance name
        val module = module {
            single<ReferrerInfoSource> { ExpandScrapperImpl(instanceName) }.named(instanceName)
            single<IdentityStore> { IdentityStoreImpl(instanceName, airbridgeOption.name) }.named(instanceName)
            // The unnamed get() and the option's name both go into the database, so instances with
            // different option names are given different name arguments.
            single { EventDatabase(get(), airbridgeOption.name) }.named(instanceName)
            single { PreferenceDatabase(get(), airbridgeOption.name) }.named(instanceName)
            // Both constructor arguments resolve by the instance name, so the repository is wired
            // to this module's own named bindings rather than to unnamed ones.
            single<EventEntityDao> { EventRepository(get(named(instanceName)), get(named(instanceName))) }.named(instanceName)
            single<HttpClient> { NativeHttpClient() }.named(instanceName)
            // The client takes token, name and the converted config from the same option and uses
            // the HttpClient bound just above under the same name.
            single<ApiClient> {
                ApiClientImpl(
                    instanceName = instanceName,
                    applicationInfo = airbridgeOption.name,
                    token = airbridgeOption.token,
                    config = airbridgeOption.toConfig(),
                    httpClient = get<HttpClient>(named(instanceName))
                )
            }.named(instanceName)
            single<DeviceInfoProvider2> { DeviceInfoProvider2Impl(instanceName) }.named(instanceName)
            // Each of the four referrer runners gets the same unnamed dependency, and only the
            // Meta runner also needs the option's facebookAppId.
            single<InstallReferrerProvider> {
                val googleImpl = GoogleInstallReferrerRunnerImpl(get())
                val huaweiImpl = HuaweiInstallReferrerRunnerImpl(get())
                val galaxyImpl = GalaxyStoreInstallReferrerRunnerImpl(get())
                val metaImpl = MetaInstallReferrerRunnerImpl(get(), airbridgeOption.facebookAppId)
                InstallReferrerProviderImpl(googleImpl, huaweiImpl, galaxyImpl, metaImpl)
            }.named(instanceName)
            single<DeviceInfoProvider> { DeviceInfoProviderImpl() }.named(instanceName)
            // The restriction switch comes from the build configuration, not from the option,
            // while the blocklist comes from the option.
            single<UUIDProvider> {
                UUIDProviderImpl(
                    instanceName = instanceName,
                    googleIdentifierRunner = GoogleIdentifierRunnerImpl(get()),
                    huaweiIdentifierRunner = HuaweiIdentifierRunnerImpl(get()),
                    amazonIdentifierRunner = AmazonIdentifierRunnerImpl(get()),
                    appSetInfoRunner = AppSetInfoRunnerImpl(get()),
                    shouldRestrictTrackingMode = BuildConfig.RESTRICTED,
                    trackingBlocklist = airbridgeOption.trackingBlocklist,
                )
            }.named(instanceName)
            single<BadgeDialog> { BadgeDialogFragment(instanceName) }.named(instanceName)
            single<DataBindingSource> { DataBindingTrigger(instanceName) }.named(instanceName)
            single<CategoryAdapter> { CompareTypeMapping(instanceName) }.named(instanceName)
            single<BadgeStatusBinder> { BadgeListViewModel(instanceName) }.named(instanceName)
            single<CancellationSurveyFragment> { OnLoadMoreListener(instanceName) }.named(instanceName)
            single<ImageFragment> { ImageFragmentImpl(instanceName) }.named(instanceName)
            single<Attribution> { AttributionImpl(instanceName) }.named(instanceName)
            single<AttributionStore> { AttributionStoreImpl(instanceName) }.named(instanceName)
            single<PayloadExecutor> { PayloadExecutorImpl(instanceName) }.named(instanceName)
            single<AirbridgeJavascriptInterface> { HybridJavascriptBridge(instanceName) }.named(instanceName)
            // Created without credentials; start sets them after the module is loaded, when the
            // option has a secret.
            single<MutableSignatureProvider> { DelegatingSignatureProvider() }.named(instanceName)
        }
        // Recorded before loading so that unload can find the same module object to remove.
        debrisModule = module
        debris.loadModule(module)
        // Runs after loadModule because the setup reads the EventDatabase single, which exists
        // only once this module is loaded.
        runOneTimeSetup(instanceName)
        // The signature provider is a single of this module, so every start, also one after
        // unload, hands it the credentials when the option carries a secret.
        if (airbridgeOption.hasSecret) {
            debris.scope.get<MutableSignatureProvider>(named(instanceName))
                .setCredentials(airbridgeOption.secretId, airbridgeOption.secretKey)
        }
    }

    // Only the first start of this bootstrap runs the setup
    private fun runOneTimeSetup(instanceName: String) {
        // getAndSet(true) flips the flag and returns the old value in one atomic step, so when two
        // starts race only one sees false and runs the setup. Because the flag is never reset, a
        // start after unload skips migration and buffer reset.
        val isFirstInit = initialized.getAndSet(true).not()
        if (isFirstInit) {
            "4.9.0".version?.let {
                VersionMigration(debris, instanceName).migrate(it)
            }
            // Looked up again by name; it is the same option that start read.
            val option = debris.scope.get<AirbridgeOption>(named(instanceName))
            if (option.isResetEventBufferEnabled) {
                // Passing null for the where clause and its arguments deletes every row of the
                // event table, and the handle is closed once the delete is done.
                debris.scope.get<EventDatabase>(named(instanceName)).writableDatabase.apply {
                    delete("event", null, null)
                    close()
                }
                // The log goes to the tree for this instance name, so it shows under the instance
                // whose buffer was cleared.
                AbTimber.Forest.getTree(instanceName).d("Clear event packet storage")
            }
        }
    }
}
