/*
 * Fills nine dependency fields of a ViewModel instance from nine sources held by this class. The
 * constructor or create stores one source per field. injectMembers then calls get on each source
 * and assigns the result to the matching field. The static inject methods set a single field from
 * a source passed in by the caller, with no injector instance needed.
 */
package com.prironia.viewmodel;

import b.b_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.openapi.GasStationProvider;
import com.prironia.communication.api.openapi.MergedDaltemexProvider;
import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.communication.api.openapi.ZoneProvider;
import com.prironia.communication.api.polygon.PolygonApi;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.location.CurrentLocationProvider;

import d.a.a_2;

public final class ViewModel_MembersInjector implements b_2<ViewModel> {
  /**
   * Each field holds the source for exactly one ViewModel field; the field name drops the Provider
   * suffix where it has one.
   */
  private final a_2<ApiManager> apiServiceProvider;
  private final a_2<StaticFilesApi> staticFilesApiProvider;
  private final a_2<AccountController> accountControllerProvider;
  private final a_2<PolygonApi> polygonApiProvider;
  private final a_2<CurrentLocationProvider> currentCityModelProvider;
  private final a_2<GasStationProvider> gasStationProvider;
  private final a_2<ZoneProvider> zoneProvider;
  private final a_2<OpenApiClient> openApiClientProvider;
  private final a_2<MergedDaltemexProvider> mergedDaltemexProvider;

  /**
   * The assert checks run only when the JVM has assertions enabled. Without them, a null source is
   * stored and fails later with a NullPointerException in injectMembers.
   */
  public ViewModel_MembersInjector(
      a_2<ApiManager> apiServiceProvider,
      a_2<StaticFilesApi> staticFilesApiProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<PolygonApi> polygonApiProvider,
      a_2<CurrentLocationProvider> currentCityModelProvider,
      a_2<GasStationProvider> gasStationProvider,
      a_2<ZoneProvider> zoneProvider,
      a_2<OpenApiClient> openApiClientProvider,
      a_2<MergedDaltemexProvider> mergedDaltemexProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert staticFilesApiProvider != null;
    this.staticFilesApiProvider = staticFilesApiProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert polygonApiProvider != null;
    this.polygonApiProvider = polygonApiProvider;
    assert currentCityModelProvider != null;
    this.currentCityModelProvider = currentCityModelProvider;
    assert gasStationProvider != null;
    this.gasStationProvider = gasStationProvider;
    assert zoneProvider != null;
    this.zoneProvider = zoneProvider;
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert mergedDaltemexProvider != null;
    this.mergedDaltemexProvider = mergedDaltemexProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor and returns it typed as
   * b_2<ViewModel>.
   */
  public static b_2<ViewModel> create(
      a_2<ApiManager> apiServiceProvider,
      a_2<StaticFilesApi> staticFilesApiProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<PolygonApi> polygonApiProvider,
      a_2<CurrentLocationProvider> currentCityModelProvider,
      a_2<GasStationProvider> gasStationProvider,
      a_2<ZoneProvider> zoneProvider,
      a_2<OpenApiClient> openApiClientProvider,
      a_2<MergedDaltemexProvider> mergedDaltemexProvider) {
    return new ViewModel_MembersInjector(
        apiServiceProvider,
        staticFilesApiProvider,
        accountControllerProvider,
        polygonApiProvider,
        currentCityModelProvider,
        gasStationProvider,
        zoneProvider,
        openApiClientProvider,
        mergedDaltemexProvider);
  }

  @Override
  public void injectMembers(ViewModel instance) {
    // The null check runs before any source is consulted, so no get call happens for a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per field on every injection, in this fixed order. If one call throws,
    // the fields above it are already assigned and the rest keep their old values.
    instance.apiService = apiServiceProvider.get();
    instance.staticFilesApi = staticFilesApiProvider.get();
    instance.accountController = accountControllerProvider.get();
    instance.polygonApi = polygonApiProvider.get();
    instance.currentCityModel = currentCityModelProvider.get();
    instance.gasStationProvider = gasStationProvider.get();
    instance.zoneProvider = zoneProvider.get();
    instance.openApiClient = openApiClientProvider.get();
    instance.mergedDaltemexProvider = mergedDaltemexProvider.get();
  }

  /**
   * Unlike injectMembers, these setters have no null check. With a null instance, Java evaluates
   * get first and then throws a NullPointerException on the field write, so the source is still
   * consulted.
   */
  public static void injectApiService(
      ViewModel instance, a_2<ApiManager> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectStaticFilesApi(
      ViewModel instance, a_2<StaticFilesApi> staticFilesApiProvider) {
    instance.staticFilesApi = staticFilesApiProvider.get();
  }

  public static void injectAccountController(
      ViewModel instance, a_2<AccountController> accountControllerProvider) {
    instance.accountController = accountControllerProvider.get();
  }

  public static void injectPolygonApi(
      ViewModel instance, a_2<PolygonApi> polygonApiProvider) {
    instance.polygonApi = polygonApiProvider.get();
  }

  /**
   * The target field is named currentCityModel but is typed and filled as a
   * CurrentLocationProvider.
   */
  public static void injectCurrentCityModel(
      ViewModel instance, a_2<CurrentLocationProvider> currentCityModelProvider) {
    instance.currentCityModel = currentCityModelProvider.get();
  }

  /**
   * Here the source parameter shares its name with the ViewModel field it fills,
   * gasStationProvider.
   */
  public static void injectGasStationProvider(
      ViewModel instance, a_2<GasStationProvider> gasStationProvider) {
    instance.gasStationProvider = gasStationProvider.get();
  }

  public static void injectZoneProvider(
      ViewModel instance, a_2<ZoneProvider> zoneProvider) {
    instance.zoneProvider = zoneProvider.get();
  }

  public static void injectOpenApiClient(
      ViewModel instance, a_2<OpenApiClient> openApiClientProvider) {
    instance.openApiClient = openApiClientProvider.get();
  }

  /**
   * Sets only mergedDaltemexProvider, matching the last assignment in injectMembers.
   */
  public static void injectMergedDaltemexProvider(
      ViewModel instance, a_2<MergedDaltemexProvider> mergedDaltemexProvider) {
    instance.mergedDaltemexProvider = mergedDaltemexProvider.get();
  }
}
