/*
 * Registers the app's use cases, repositories, navigators and screen helpers in the singleton Hilt
 * component. Most bindings are unscoped calls to a factory's create(), so Dagger runs them again
 * for each injection. Only the nav controller registry, the graph holder, the theme store and the
 * two requesting navigators are @Singleton. The registry and the holder are each handed out under
 * several interfaces, and most navigators are built on that NavControllerProvider, many also on
 * the GraphProvider, so they act on the same controllers and graph. A few services get their API
 * client from a Koin container rather than from Dagger.
 */
package app.di5

import dagger.Module
import app.account4.AccountEntryGate
import app.error2.StringKeyResolvingErrorFactory
import app.errorstate.ErrorMapper
import app.favourites.operations.ChangeFavouriteStateHelper
import app.favourites.operations.FavouritesOperationsHelper
import app.mapping2.CurrentGraphProvider
import app.mapping2.ThemeStore
import app.nav.destinations.NavActions
import app.nav.destinations.SectionNavigator
import app.navigation.account.RequestingAccountNavigator
import app.navigation.feed.RequestingFeedNavigator
import app.navigation10.MoveNavigator
import app.navigation10.MoveNavigatorImpl
import app.navigation7.IdNavigator
import app.navigation7.NavControllerNavigator
import app.resources.ResourceStringResolver
import app.resources.StringResolver
import app.task.SuspendAction
import login.IsLoggedInUseCase
import logout.LogoutUseCase
import navigation2.NavGraphNavigator
import navigation2.Navigator
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import api.ApiClientService
import app.account.details.AccountDetailsNavigator
import app.account.details.DefaultAccountDetailsNavigator
import app.account.navigation.AccountNavigator
import app.account.navigation.DefaultAccountNavigator
import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.editpassword.EditPasswordService
import app.regulations.RegulationsApiService
import continuewatching.ContinueWatchingItemsInMemoryPagingUseCase
import editpassword.api.EditPasswordApiService
import regulations.RegulationsUseCase
import regulations2.RegulationsService
import agreements.navigation.AgreementsNavigator
import agreements.navigation.AgreementsNavigatorImpl
import app.agreements.navigation.RegisterAgreementsNavigator
import app.agreements.navigation.RegisterAgreementsNavigatorImpl
import app.auth.google.SignInConfigFactory
import app.login.ui.RegistrationResultMapper
import app.login3.LoginResultMapper
import app.nav.callbacks.NavigationActions
import app.nav.callbacks.NavigationActionsImpl
import app.nav.tabs.TabActions
import app.nav.tabs.TabActionsImpl
import app.regulations2.RegulationsNavigation
import app.regulations2.RegulationsRouter
import app.savephoto.SavePhotoService
import passwordreset.PasswordResetUseCase
import passwordreset.PasswordResetUseCaseProvider
import photo.SavePhotoUseCase
import registration2.Registrar
import registration2.RegistrarFactory
import registration2.TokenRegistrar
import registration2.TokenRegistrarFactory
import savephotoapi.SavePhotoApiService
import app.account.edit.EditAccountApi
import app.account.edit.EditAccountApiFactory
import app.account.source.AccountSource
import app.account.source.AccountSourceFactory
import app.account3.DeleteAccountRepository
import app.account3.DeleteAccountRepositoryFactory
import app.analytics6.AnalyticsSink
import app.analytics6.AnalyticsSinkFactory
import app.audience3.AudienceMonitor
import app.audience3.AudienceMonitorFactory
import app.audio2.AudioDetailsSource
import app.audio2.AudioDetailsRepositoryFactory
import app.audio4.AudioUseCase
import app.audio4.AudioUseCaseFactory
import app.auth.social.SocialLoginStatus
import app.auth.social.SocialLoginStatusModule
import app.banner.BannerUseCase
import app.banner.BannerUseCaseFactory
import app.blocks2.BlocksUseCase
import app.blocks2.BlocksUseCaseProvider
import app.category5.CategoryApi
import app.category5.CategoryApiFactory
import app.category6.CategoryAllItemsFactory
import app.category6.CategoryItemsUseCase
import app.consent.ConsentUseCase
import app.consent.ConsentUseCaseFactory
import app.contentfilter.ContentFilterRepository
import app.contentfilter.ContentFilterRepositoryModule
import app.continuewatching.ContinueWatchingModule
import app.continuewatching.ContinueWatchingRepository
import app.deeplink2.ContentFilterMapper
import app.deeplink2.ContentFilterMapperFactory
import app.deeplink2.DeepLinkParser
import app.deeplink2.DeepLinkParserFactory
import app.editemail.EditEmailRepository
import app.editemail.EditEmailRepositoryProvider
import app.editor.details.BelmeRelModule
import app.editor.details.BelmeRelRepository
import app.favourites3.FavouritesRepository
import app.favourites3.FavouritesRepositoryFactory
import app.firstlaunch2.FirstAppLaunchChecker
import app.firstlaunch2.FirstAppLaunchCheckerProvider
import app.faq2.FaqApi
import app.faq2.FaqApiFactory
import app.calnonix.ElvaLiaRepository
import app.calnonix.ElvaLiaRepositoryProvider
import app.alvivex.AlviVexUseCase
import app.alvivex.AlviVexUseCaseProvider
import app.offline.OfflineUseCase
import app.offline.OfflineUseCaseFactory
import app.profile.ProfileRepository
import app.profile.ProfileRepositoryProvider
import app.promo.PromoTracker
import app.promo.PromoTrackerFactory
import app.promo.PromoUseCase
import app.promo.PromoUseCaseFactory
import app.recommendation.IxleraRecommendationUseCase
import app.search.SearchUseCase
import app.search.SearchUseCaseProvider
import app.settings.SettingsUseCase
import app.settings.SettingsUseCaseProvider
import app.subscription.SubscriptionUseCase
import app.subscription.SubscriptionUseCaseProvider
import app.theme2.DarkModeStore
import app.theme2.createDarkModeStore
import app.trial.TrialUseCase
import app.trial.TrialUseCaseProvider
import app.update.UpdateUseCase
import app.update.UpdateUseCaseFactory
import app.video2.VideoUseCase
import app.video2.VideoUseCaseFactory
import app.navigation9.NavControllerProvider
import app.navigation9.NavControllerRegistrar
import app.navigation9.NavControllerRegistry
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import navigation.NavigationHelper
import graph.GraphHolder
import graph.GraphProvider
import graph.GraphSetter
import navigation.destinations.CurrentScreenResolver
import app.like.LikeUseCase
import app.like.LikeUseCaseFactory
import app.nav.graph.CurrentGraphNavigator
import app.nav.graph.CurrentGraphNavigatorApi
import domain.GalleryUseCase
import domain.GalleryUseCaseFactory
import contact.ContactRepository
import contact.ContactRepositoryProvider
import editorlist.EditorListFactory
import editorlist.EditorListUseCase
import news2.NewsUseCase
import news2.NewsUseCaseFactory
import newsDetails.NewsDetailsRepository
import newsDetails.NewsDetailsRepositoryProvider
import privacyPolicy.PrivacyPolicyRepository
import privacyPolicy.PrivacyPolicyRepositoryProvider
import promoted.PromotedUseCase
import promoted.PromotedUseCaseFactory
import recommendation.RecommendationUseCase
import recommendation.RecommendationUseCaseFactory

/**
 * The bindings from news down to the deep-link parser take no arguments, except
 * provideRecommendation, which gets the IxleraRecommendationUseCase bound further down. None of
 * them is scoped, so two screens share an instance only if the factory itself returns one. The
 * Firebase binding throws NullPointerException through !! when initializeApp returns null.
 */
@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {

  // News
  @Provides
  fun provideNewsUseCase(): NewsUseCase = NewsUseCaseFactory.create()

  // NewsDetails
  @Provides
  fun provideNewsDetailsRepository(): NewsDetailsRepository = NewsDetailsRepositoryProvider.create()

  // Settings
  @Provides
  fun provideSettingsUseCase(): SettingsUseCase = SettingsUseCaseProvider.create()

  // SocialLogin
  @Provides
  fun provideSocialLoginStatus(): SocialLoginStatus = SocialLoginStatusModule.create()

  // Subscription
  @Provides
  fun provideSubscriptionUseCase(): SubscriptionUseCase = SubscriptionUseCaseProvider.create()

  // ElvaLia
  @Provides
  fun provideElvaLiaRepository(): ElvaLiaRepository = ElvaLiaRepositoryProvider.create()

  // AlviVex
  @Provides
  fun provideAlviVexUseCase(): AlviVexUseCase = AlviVexUseCaseProvider.create()

  // Trial
  @Provides
  fun provideTrialUseCase(): TrialUseCase = TrialUseCaseProvider.create()

  // PrivacyPolicy
  @Provides
  fun providePrivacyPolicyRepository(): PrivacyPolicyRepository = PrivacyPolicyRepositoryProvider.create()

  // Recommendation
  @Provides
  fun provideRecommendation(ixleraRecommendationUseCase: IxleraRecommendationUseCase): RecommendationUseCase =
    RecommendationUseCaseFactory.create(ixleraRecommendationUseCase)

  // Promo
  @Provides
  fun providePromoUseCase(): PromoUseCase = PromoUseCaseFactory.create()

  // Offline
  @Provides
  fun provideOfflineUseCase(): OfflineUseCase = OfflineUseCaseFactory.create()

  // Update
  @Provides
  fun provideUpdateUseCase(): UpdateUseCase = UpdateUseCaseFactory.create()

  // Banner
  @Provides
  fun provideBannerUseCase(): BannerUseCase = BannerUseCaseFactory.create()

  // PromoTracker
  @Provides
  fun providePromoTracker(): PromoTracker = PromoTrackerFactory.create()

  // Video
  @Provides
  fun provideVideoUseCase(): VideoUseCase = VideoUseCaseFactory.createVideoUseCase()

  // Faq
  @Provides
  fun provideFaqApi(): FaqApi = FaqApiFactory.create()

  // Promoted
  @Provides
  fun providePromotedUseCase(): PromotedUseCase = PromotedUseCaseFactory.create()

  // AccountSource
  @Provides
  fun provideAccountSource(): AccountSource = AccountSourceFactory.create()

  // AnalyticsSink
  @Provides
  fun provideAnalyticsSink(): AnalyticsSink = AnalyticsSinkFactory.create()

  // Audience
  @Provides
  fun provideAudienceMonitor(): AudienceMonitor = AudienceMonitorFactory.createAudienceMonitor()

  // Audio
  @Provides
  fun provideAudioUseCase(): AudioUseCase = AudioUseCaseFactory.createAudioUseCase()

  // Blocks
  @Provides
  fun provideBlocksUseCase(): BlocksUseCase = BlocksUseCaseProvider.create()

  // Category
  @Provides
  fun provideCategoryApi(): CategoryApi = CategoryApiFactory.create()

  // CategoryItems
  @Provides
  fun provideCategoryItemsUseCase(): CategoryItemsUseCase = CategoryAllItemsFactory.createUseCase()

  // Consent
  @Provides
  fun provideConsentUseCase(): ConsentUseCase = ConsentUseCaseFactory.createConsentUseCase()

  // Contact
  @Provides
  fun provideContactRepository(): ContactRepository = ContactRepositoryProvider.create()

  // ContinueWatching
  @Provides
  fun provideContinueWatchingRepository(): ContinueWatchingRepository = ContinueWatchingModule.create()

  // DarkMode
  @Provides
  fun provideDarkModeStore(): DarkModeStore = createDarkModeStore()

  // DeleteAccount
  @Provides
  fun provideDeleteAccountRepository(): DeleteAccountRepository = DeleteAccountRepositoryFactory.create()

  // EditAccount
  @Provides
  fun provideEditAccountApi(): EditAccountApi = EditAccountApiFactory.create()

  // EditEmail
  @Provides
  fun provideEditEmailRepository(): EditEmailRepository = EditEmailRepositoryProvider.create()

  // Profile
  @Provides
  fun provideProfileRepository(): ProfileRepository = ProfileRepositoryProvider.create()

  // BelmeRel
  @Provides
  fun provideBelmeRelRepository(): BelmeRelRepository = BelmeRelModule.create()

  // EditorList
  @Provides
  fun provideEditorListUseCase(): EditorListUseCase = EditorListFactory.create()

  // Favourites
  @Provides
  fun provideFavouritesRepository(): FavouritesRepository = FavouritesRepositoryFactory.create()

  // FirstAppLaunch
  @Provides
  fun provideFirstAppLaunchChecker(): FirstAppLaunchChecker = FirstAppLaunchCheckerProvider.create()

  // Search
  @Provides
  fun provideSearchUseCase(): SearchUseCase = SearchUseCaseProvider.create()

  // AudioDetailsRepository
  @Provides
  fun provideAudioDetailsSource(): AudioDetailsSource = AudioDetailsRepositoryFactory.create()

  // ContentFilterMapper
  @Provides
  fun provideContentFilterMapper(): ContentFilterMapper = ContentFilterMapperFactory.create()

  // ContentFilterRepository
  @Provides
  fun provideContentFilterRepository(): ContentFilterRepository = ContentFilterRepositoryModule.create()

  // DeepLinkParser
  @Provides
  fun provideDeepLinkParser(): DeepLinkParser = DeepLinkParserFactory.create()

  // Push: the Firebase Messaging instance the push registration asks for its token (initializeApp returns the
  // app that Firebase's start-up provider made, or makes it from the settings where no provider ran)
  @Provides
  fun provideFirebaseMessaging(@ApplicationContext context: Context): FirebaseMessaging =
    FirebaseApp.initializeApp(context)!!.get(FirebaseMessaging::class.java)

  // Navigation: one registry of the tabs' controllers, written by the hosts and read by the navigators
  @Provides @Singleton
  fun provideNavControllerRegistry(): NavControllerRegistry = NavControllerRegistry()

  /**
   * Unscoped, yet it only returns its argument, so NavControllerRegistrar and
   * NavControllerProvider always resolve to the one singleton NavControllerRegistry. A separate
   * instance for either would leave the navigators reading a different registry from the one the
   * hosts register with.
   */
  @Provides
  fun provideNavControllerRegistrar(registry: NavControllerRegistry): NavControllerRegistrar = registry

  /**
   * Most navigators in this module take this interface, so each one reads the controllers
   * registered through NavControllerRegistrar; the two requesting navigators are built with no
   * arguments.
   */
  @Provides
  fun provideNavControllerProvider(registry: NavControllerRegistry): NavControllerProvider = registry

  /**
   * A new NavigationHelper is built for each injection, each over the same shared registry.
   */
  @Provides
  fun provideNavigationHelper(controllers: NavControllerProvider): NavigationHelper = NavigationHelper(controllers)

  /**
   * Scoped like the registry. GraphProvider and GraphSetter below both return this holder, so
   * writers through GraphSetter and every GraphProvider consumer work on one object:
   * CurrentScreenResolver, SectionNavigator, NavGraphNavigator, CurrentGraphProvider and
   * CurrentGraphNavigator.
   */
  @Provides @Singleton
  fun provideGraphHolder(): GraphHolder = GraphHolder()

  @Provides
  fun provideGraphProvider(holder: GraphHolder): GraphProvider = holder

  @Provides
  fun provideGraphSetter(holder: GraphHolder): GraphSetter = holder

  /**
   * Takes both shared objects, so it resolves against the same controllers and graph that the
   * navigators use.
   */
  @Provides
  fun provideCurrentScreenResolver(controllers: NavControllerProvider, graph: GraphProvider): CurrentScreenResolver =
    CurrentScreenResolver(controllers, graph)

  // Players
  @Provides
  fun provideStopwatch(@IoDispatcher io: kotlinx.coroutines.CoroutineDispatcher): app.stopwatch.Stopwatch = app.stopwatch.Stopwatch(io)

  @Provides
  fun providePercentageSelector(): app.mapping2.PercentageSelector = app.mapping2.PercentageSelector()

  // Account screens
  @Provides @Singleton
  fun provideRequestingFeedNavigator() = RequestingFeedNavigator()

  /**
   * Scoped, so the SuspendAction binding below and any direct injection of
   * RequestingAccountNavigator get the same instance. RequestingFeedNavigator above is scoped the
   * same way and is the instance that ErrorMapper receives.
   */
  @Provides @Singleton
  fun provideRequestingAccountNavigator() = RequestingAccountNavigator()

  /**
   * Every SuspendAction injected from this component is this navigator, and provideErrorMapper and
   * provideFavouritesOperationsHelper both take it. A second unqualified SuspendAction binding
   * would make Dagger report a duplicate binding.
   */
  @Provides
  fun provideAccountNavigation(navigator: RequestingAccountNavigator): SuspendAction = navigator

  /**
   * Several unrelated Navigator types are bound in this module, from navigation2, app.navigation3,
   * navigation4, app.navigation4, app.navigation6, app.navigation8 and personaldatanavigation.
   * Only the fully qualified names tell them apart, so each binding must keep naming its package.
   */
  @Provides
  fun provideEditorNavigator(provider: NavControllerProvider): app.navigation3.Navigator = app.navigation3.NavControllerNavigator(provider)

  /**
   * The account navigators, like most here, are new for each injection and sit over the shared
   * NavControllerProvider.
   */
  @Provides
  fun provideAccountNavigator(provider: NavControllerProvider): AccountNavigator = DefaultAccountNavigator(provider)

  @Provides
  fun provideAccountDetailsNavigator(provider: NavControllerProvider): AccountDetailsNavigator = DefaultAccountDetailsNavigator(provider)

  /**
   * Takes the application context, which outlives every screen, so an object that keeps the
   * resolver does not keep an activity alive.
   */
  @Provides
  fun provideStringResolver(@ApplicationContext context: Context): StringResolver = ResourceStringResolver(context)

  /**
   * Combines the singleton feed navigator, the resolver above, a LogoutUseCase and the account
   * SuspendAction into a StringKeyResolvingErrorFactory, which is built anew for each injection.
   */
  @Provides
  fun provideErrorMapper(
    feedNavigator: RequestingFeedNavigator, strings: StringResolver, logout: LogoutUseCase, accountNavigation: SuspendAction,
  ): ErrorMapper = StringKeyResolvingErrorFactory(feedNavigator, strings, logout, accountNavigation)

  // Browse screens: the navigators, state and helpers the feed,
  // categories, category page and search view models take
  @Provides fun provideMoveNavigator(controllers: NavControllerProvider): MoveNavigator = MoveNavigatorImpl(controllers)
  /**
   * This NavControllerNavigator is the imported app.navigation7 class; the classes of the same
   * simple name from app.navigation3 and app.navigation8 are written out in full elsewhere in this
   * module.
   */
  @Provides fun provideIdNavigator(controllers: NavControllerProvider): IdNavigator = NavControllerNavigator(controllers)
  /**
   * NavActions and the navigation2 Navigator below both take the controllers and the shared graph,
   * unlike the controller-only navigators around them.
   */
  @Provides fun provideNavActions(controllers: NavControllerProvider, graph: GraphProvider): NavActions = SectionNavigator(controllers, graph)
  @Provides fun provideNavigator(controllers: NavControllerProvider, graph: GraphProvider): Navigator = NavGraphNavigator(controllers, graph)
  /**
   * Wraps the shared GraphProvider, so each injection gets a new wrapper over the same graph.
   */
  @Provides fun provideCurrentGraphProvider(graph: GraphProvider): CurrentGraphProvider = CurrentGraphProvider(graph)
  /**
   * Scoped, so every screen that injects ThemeStore gets one shared instance.
   */
  @Provides @Singleton fun provideThemeStore(): ThemeStore = ThemeStore()
  /**
   * Builds a ChangeFavouriteStateHelper over the repository and an AccountEntryGate over the login
   * check and the account SuspendAction, then joins the two. The favourites repository comes from
   * its unscoped factory binding above.
   */
  @Provides fun provideFavouritesOperationsHelper(favourites: FavouritesRepository, loggedIn: IsLoggedInUseCase, account: SuspendAction): FavouritesOperationsHelper =
    FavouritesOperationsHelper(ChangeFavouriteStateHelper(favourites), AccountEntryGate(loggedIn, account))
  /**
   * Unscoped and built with no arguments, so each RecommendationUseCase made by
   * provideRecommendation gets its own instance.
   */
  @Provides fun provideIxleraRecommendationUseCase(): IxleraRecommendationUseCase = IxleraRecommendationUseCase()


  /**
   * No return type is written, so the binding's key is the inferred
   * ContinueWatchingItemsInMemoryPagingUseCase and changing the expression changes what Dagger
   * binds. The repository passed in is a fresh one from ContinueWatchingModule.create().
   */
  @Provides
  fun provideContinueWatchingPaging(repository: ContinueWatchingRepository) = ContinueWatchingItemsInMemoryPagingUseCase(repository)

  /**
   * The client comes from a Koin container rather than from Dagger, and a CommonKoin is
   * constructed on each call. Koin's get throws when no WithAccessTokenHandlingApiClientService
   * definition is registered, so the Koin setup has to have run before anything injects this. The
   * return type is inferred as EditPasswordService.
   */
  @Provides
  fun provideEditPasswordService() =
    EditPasswordService(EditPasswordApiService(CommonKoin().getKoin().get<WithAccessTokenHandlingApiClientService>()))

  /**
   * Same Koin lookup as above, but for the plain ApiClientService rather than the
   * access-token-handling one.
   */
  @Provides
  fun provideRegulationsUseCase(): RegulationsUseCase = RegulationsService(RegulationsApiService(CommonKoin().getKoin().get<ApiClientService>()))

  /**
   * navigation4 here and app.navigation4 further down are different packages, so these two
   * bindings do not collide.
   */
  @Provides
  fun provideIsLoggedNavigator(provider: NavControllerProvider): navigation4.Navigator = navigation4.NavigatorImpl(provider)

  /**
   * Two distinct agreements navigators, each new for every injection and built over the shared
   * controllers.
   */
  @Provides
  fun provideRegisterAgreementsNavigator(provider: NavControllerProvider): RegisterAgreementsNavigator = RegisterAgreementsNavigatorImpl(provider)

  @Provides
  fun provideAgreementsNavigator(provider: NavControllerProvider): AgreementsNavigator = AgreementsNavigatorImpl(provider)

  /**
   * Tab actions, the regulations router, the personal-data navigator and the navigation callbacks
   * below all follow the same pattern: a new object for each injection, built only from the
   * NavControllerProvider.
   */
  @Provides
  fun provideTabActions(provider: NavControllerProvider): TabActions = TabActionsImpl(provider)

  @Provides
  fun provideRegulationsNavigation(provider: NavControllerProvider): RegulationsNavigation = RegulationsRouter(provider)

  @Provides
  fun providePersonalDataNavigator(provider: NavControllerProvider): personaldatanavigation.Navigator = personaldatanavigation.NavigatorImpl(provider)

  @Provides
  fun provideNavigationActions(provider: NavControllerProvider): NavigationActions = NavigationActionsImpl(provider)

  /**
   * The app.navigation4 Navigator, which is distinct from navigation4.Navigator above.
   */
  @Provides
  fun provideSetupCategoryNavigator(provider: NavControllerProvider): app.navigation4.Navigator = app.navigation4.NavigatorImpl(provider)

  /**
   * The sign-in config factory and the two result mappers below are built with no arguments and
   * are not scoped.
   */
  @Provides
  fun provideSignInConfigFactory(): SignInConfigFactory = SignInConfigFactory()

  @Provides
  fun provideLoginResultMapper(): LoginResultMapper = LoginResultMapper()

  @Provides
  fun provideRegistrationResultMapper(): RegistrationResultMapper = RegistrationResultMapper()

  /**
   * Password reset, registration and token registration come from no-argument factories, like the
   * bindings at the top of this module.
   */
  @Provides
  fun providePasswordResetUseCase(): PasswordResetUseCase = PasswordResetUseCaseProvider.create()

  @Provides
  fun provideRegistrar(): Registrar = RegistrarFactory.create()

  @Provides
  fun provideTokenRegistrar(): TokenRegistrar = TokenRegistrarFactory.create()

  /**
   * Same Koin lookup of the access-token-handling client as provideEditPasswordService, here
   * wrapped in SavePhotoApiService and then SavePhotoService.
   */
  @Provides
  fun provideSavePhotoUseCase(): SavePhotoUseCase =
    SavePhotoService(SavePhotoApiService(CommonKoin().getKoin().get<WithAccessTokenHandlingApiClientService>()))

  // Favourites, article details, gallery and editor page screens
  @Provides
  fun provideGalleryUseCase(): GalleryUseCase = GalleryUseCaseFactory.create()

  /**
   * Like the gallery use case above, this comes from a no-argument factory called on each
   * injection.
   */
  @Provides
  fun provideLikeUseCase(): LikeUseCase = LikeUseCaseFactory.create()

  /**
   * The app.navigation8 Navigator; its implementation shares its simple name with the
   * app.navigation3 and app.navigation7 classes.
   */
  @Provides
  fun provideFavouritesNavigator(provider: NavControllerProvider): app.navigation8.Navigator =
    app.navigation8.NavControllerNavigator(provider)

  /**
   * The app.navigation6 Navigator, built over the shared controllers.
   */
  @Provides
  fun provideEditorPageNavigator(provider: NavControllerProvider): app.navigation6.Navigator =
    app.navigation6.NavigatorImpl(provider)

  /**
   * Takes the graph as well as the controllers, the same pair that CurrentScreenResolver and
   * SectionNavigator get. The video-details binding after it is another no-argument factory.
   */
  @Provides
  fun provideDetailsNavigator(provider: NavControllerProvider, graph: GraphProvider): CurrentGraphNavigatorApi =
    CurrentGraphNavigator(provider, graph)

  // Video details
  @Provides
  fun provideVideoDetailsUseCase(): videousecase.VideoDetailsUseCase = videousecase.VideoDetailsUseCaseFactory.create()
}
