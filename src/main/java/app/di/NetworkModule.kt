/*
 * Builds a Koin module of singletons for HTTP clients, token refresh, login and logout, sessions,
 * analytics and audience monitoring, wired from the passed configs and platform dependencies. Most
 * entries resolve the shared ApiClientService or WithAccessTokenHandlingApiClientService through
 * get, so each of these clients is built once and reused. TokenStore and UserIdStorage are not
 * defined in this module, so they are looked up in the container when the entries that need them
 * are first created.
 */
package app.di

import api.ApiClientFactory
import api.ApiClientService
import app.analytics.AnalyticsEventSender
import app.analytics2.UserPropertiesDelegate
import app.analytics5.AnalyticsResetService
import app.analytics5.AnalyticsService
import app.analytics5.UserIdService
import app.api.WithAccessTokenHandlingApiClientService
import app.audience.AudienceMonitoringEventRouter
import app.audience.monitoring2.AudienceMonitoringEventSender
import app.auth3.PlatformProvider
import app.account.api.AccountApi
import app.account.service.AccountService
import app.auth.api.TokenApi
import app.auth.decorator.TokenApiDecorator
import auth.session.RefreshTokenUseCase
import app.cmp.AnalyticsConsentHandler
import app.config.ApiClientConfig
import app.config.OAuthServiceConfig
import app.httpresponse.HttpResponseHandlingPolicy
import app.common.koin.CommonKoin
import loginapi.LoginApi
import loginapi.TokenLoginApi
import app.logout.LogoutApiService
import app.platform.PlatformDependencies
import app.privacy.user.UserIdStorage
import app.session.SessionApi
import app.auth.token.TokenStore
import org.koin.core.module.Module
import org.koin.dsl.module

fun networkModule(
  apiClientConfig: ApiClientConfig,
  sessionApiClientConfig: ApiClientConfig,
  oAuthServiceConfig: OAuthServiceConfig,
  platformDependencies: PlatformDependencies,
): Module = module {
  // Registers the main config so others can inject it, while sessionApiClientConfig and
  // oAuthServiceConfig are only captured by the lambdas.
  single {
    apiClientConfig
  }

  // The Strict response policy is set only on this main client; the session client below is
  // created without passing one.
  single<ApiClientService> {
    ApiClientFactory.create(
      baseUrl = apiClientConfig.baseUrl,
      baseUrlParams = apiClientConfig.baseUrlParams,
      httpResponseHandlingPolicy = HttpResponseHandlingPolicy.Strict,
      debug = apiClientConfig.isDebug
    )
  }

  // The TokenApi used for refresh is given the plain ApiClientService, not this wrapper, and
  // targets baseLoginUrl with the OAuth client credentials. The same TokenStore instance is shared
  // by the wrapper and the refresh use case.
  single<WithAccessTokenHandlingApiClientService> {
    WithAccessTokenHandlingApiClientService(
      get<ApiClientService>(),
      get<TokenStore>(),
      refreshTokenUseCase = RefreshTokenUseCase(
        TokenApiDecorator(
          TokenApi(
            get<ApiClientService>(),
            oAuthServiceConfig.clientId,
            oAuthServiceConfig.clientSecret,
            apiClientConfig.baseLoginUrl,
          )
        ), get<TokenStore>()
      ),
    )
  }

  // Gets its own client on the session base URL and params, yet takes the debug flag from
  // apiClientConfig.
  single<SessionApi> {
    SessionApi(
      ApiClientFactory.create(sessionApiClientConfig.baseUrl, sessionApiClientConfig.baseUrlParams, debug = apiClientConfig.isDebug)
    )
  }

  // UserIdService resolves its dependencies through CommonKoin().getKoin() rather than this
  // module's get, so they come from the container CommonKoin exposes, when this singleton is first
  // created.
  single {
    AnalyticsService(
      AnalyticsEventSender(
        googleAnalyticsEventHandler = platformDependencies.googleAnalyticsEventHandler,
        ixleraEventHandler = platformDependencies.ixleraAnalyticsEventHandler
      ),
      UserPropertiesDelegate(platformDependencies.googleAnalyticsUserPropertiesHandler),
      UserIdService(
        CommonKoin().getKoin().get<UserIdStorage>(),
        AccountService(AccountApi(CommonKoin().getKoin().get<WithAccessTokenHandlingApiClientService>()))
      ),
      platformType = PlatformProvider.platform
    )
  }

  // LoginApi and TokenLoginApi below take identical arguments: the login base URL, the OAuth
  // client credentials and the plain client.
  single {
    LoginApi(
      baseUrl = apiClientConfig.baseLoginUrl,
      clientId = oAuthServiceConfig.clientId,
      clientSecret = oAuthServiceConfig.clientSecret,
      apiClientService = get<ApiClientService>()
    )
  }

  // Unlike the login APIs, logout is given the token-handling client instead of the plain one.
  single {
    LogoutApiService(
      apiClientService = get<WithAccessTokenHandlingApiClientService>(),
      clientSecret = oAuthServiceConfig.clientSecret,
      clientId = oAuthServiceConfig.clientId
    )
  }

  single {
    TokenLoginApi(
      baseUrl = apiClientConfig.baseLoginUrl,
      clientId = oAuthServiceConfig.clientId,
      clientSecret = oAuthServiceConfig.clientSecret,
      apiClientService = get<ApiClientService>()
    )
  }

  single {
    AnalyticsConsentHandler(platformDependencies.ixleraCmpAgreementsHandler)
  }

  single {
    AnalyticsResetService(platformDependencies.ixleraResetUuidHandler)
  }

  // Registers the decoder under its declared type, so consumers resolve it by that type.
  single {
    platformDependencies.cmpAgreementsDecoder
  }

  // The scene and stream handlers are combined in one router, which the sender is built on.
  single {
    AudienceMonitoringEventSender(
      AudienceMonitoringEventRouter(
        sceneEventHandler = platformDependencies.audienceMonitoringSceneEventHandler,
        streamEventHandler = platformDependencies.audienceMonitoringStreamEventHandler
      )
    )
  }
}
