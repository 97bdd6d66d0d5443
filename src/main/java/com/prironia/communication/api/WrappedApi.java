/*
 * Routes public map lookups straight to the open client, while account-bound calls pass through
 * request. request fetches a token for the first device account and stores it as a cookie for the
 * environment host. It then rebuilds the api client with the account's CSRF token and runs the
 * call, retrying on authentication failures. The api field is shared state: each authenticated
 * attempt replaces it just before the anonymous request object reads it. blockingRequest does the
 * same setup synchronously.
 */
package com.prironia.communication.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.prironia.R;
import com.prironia.communication.factory.ApiFactory;
import com.prironia.communication.service.openapi.Booking;
import com.prironia.communication.service.openapi.Daltemex;
import com.prironia.communication.service.openapi.Vehicle;
import com.prironia.model.Driver;
import com.prironia.model.FreeMinutes;
import com.prironia.model.GasStation;
import com.prironia.model.LegalEntity;
import com.prironia.model.Location;
import com.prironia.model.TelerentRequest;
import com.prironia.model.Trip;
import com.prironia.model.Zone;
import com.prironia.utils.LogUtil;
import com.ixtatia.authlib.EnvSpec;
import com.ixtatia.authlib.Environment;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

public class WrappedApi implements Api, OpenApi {
	
	/**
	 * Retries allowed after the first attempt, so an authenticated call makes at most three
	 * attempts.
	 */
	public static final int RETRY_COUNT = 2;
	
	private final Context context;
	/**
	 * Built with a null CSRF token here; later replaced each time a token is obtained.
	 */
	private Api api;
	
	private OpenApi openApi;
	private OnLoginRequiredListener loginRequiredListener;
	
	/**
	 * Supplies the scheme and host used to scope the auth cookie.
	 */
	private final EnvSpec environment;
	
	/**
	 * Notified when no account of the app's type exists on the device.
	 */
	public interface OnLoginRequiredListener {
		public void onLoginRequiredFromOpenApi();
	}
	
	public WrappedApi(Context context, OnLoginRequiredListener listener) {
		this.context = context;
		api = ApiFactory.createApi(context, null);
		openApi = ApiFactory.createOpenApi(context, null);
		this.loginRequiredListener = listener;
		this.environment = new Environment(context).getEnvironment();
	}

	/**
	 * Synchronous and unauthenticated; this and the other list-returning lookups go directly to
	 * the open client without token handling or retries.
	 */
	@Override
	public List<Vehicle> getVehicles(@Query(value = "loc") String loc) {
		return openApi.getVehicles(loc);
	}

	@Override
	public List<GasStation> getGasstations(@Query(value = "loc") String loc) {
		return openApi.getGasstations(loc);
	}

	@Override
	public List<Zone> getZones(@Query(value = "loc") String loc) {
		return openApi.getZones(loc);
	}

	/**
	 * The anonymous request may run several times, once per attempt, and each run reads the api
	 * field as rebuilt for that attempt.
	 */
	@Override
	public void createBooking(final @Body Booking booking, Callback<Booking> cb) {
		request(new AuthenticatedRequest<Booking>() {
			@Override
			public void request(Callback<Booking> wrappedCallback) {
				api.createBooking(booking, wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	@Override
	public void deleteBooking(final @Path("bookingId") String bookingId, Callback<Object> cb) {
		request(new AuthenticatedRequest<Object>() {
			@Override
			public void request(Callback<Object> wrappedCallback) {
				api.deleteBooking(bookingId, wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	@Override
	public void getBooking(final @Path("locationName") String locationName, Callback<List<Booking>> cb) {
		request(new AuthenticatedRequest<List<Booking>>() {
			@Override
			public void request(Callback<List<Booking>> wrappedCallback) {
				api.getBooking(locationName, wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	@Override
	public void getAcceptedTerms(Callback<List<LegalEntity>> cb) {
		request(new AuthenticatedRequest<List<LegalEntity>>() {
			@Override
			public void request(Callback<List<LegalEntity>> wrappedCallback) {
				api.getAcceptedTerms(wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	@Override
	public void acceptTerms(final @Path("legalEntity") long legalEntity, final @Body TypedInput body, Callback<Object> cb) {
		request(new AuthenticatedRequest<Object>() {
			@Override
			public void request(Callback<Object> wrappedCallback) {
				api.acceptTerms(legalEntity, body, wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	@Override
	public void getDrivers(Callback<List<Driver>> cb) {
		request(new AuthenticatedRequest<List<Driver>>() {
			@Override
			public void request(Callback<List<Driver>> wrappedCallback) {
				api.getDrivers(wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	@Override
	public void getTrips(final String month, final String driverId, Callback<List<Trip>> cb) {
		request(new AuthenticatedRequest<List<Trip>>() {
			@Override
			public void request(Callback<List<Trip>> wrappedCallback) {
				api.getTrips(month, driverId, wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	@Override
	public List<Daltemex> getParkspots(@Query(value = "loc") String loc) {
		return openApi.getParkspots(loc);
	}

	@Override
	public void makeTelerentReservation(final @Body TelerentRequest r, Callback<Void> cb) {
		request(new AuthenticatedRequest<Void>() {
			@Override
			public void request(Callback<Void> wrappedCallback) {
				api.makeTelerentReservation(r, wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	/**
	 * Bypasses request, so no token is fetched and no retry happens; it uses whichever api
	 * instance is current.
	 */
	@Override
	public void getLocations(Callback<List<Location>> cb) {
		api.getLocations(cb);
	}

	@Override
	public void getFreeMinutes(Callback<List<FreeMinutes>> cb) {
		request(new AuthenticatedRequest<List<FreeMinutes>>() {
			@Override
			public void request(Callback<List<FreeMinutes>> wrappedCallback) {
				api.getFreeMinutes(wrappedCallback);
			}
		}, cb, RETRY_COUNT);
	}

	/**
	 * A call that request can repeat; each run must report through the callback it is handed, not
	 * the caller's.
	 */
	public interface AuthenticatedRequest<T> {
		void request(Callback<T> wrappedCallback);
	}
	
	/**
	 * Synchronous counterpart used by blockingRequest, returning the result directly.
	 */
	public interface BlockingAuthenticatedRequest<T> {
		T request();		
	}
	
	/**
	 * ttl counts the retries left. When no account exists, only the login listener is notified and
	 * the callback is never invoked. Otherwise the token is fetched asynchronously, and the
	 * outcome reaches originalCallback from the AccountManager callback.
	 */
	private <T> void request(final AuthenticatedRequest<T> authenticatedRequest, final Callback<T> originalCallback, final int ttl) {
		
		// Rejected up front because the success and failure results, including retries, are
		// delivered through this callback.
		if (originalCallback == null) {
			throw new IllegalArgumentException("The original callback must not be null!");
		}
		
		final AccountManager manager = AccountManager.get(context);
		
		// Only the first account of the app's type is used.
		Account[] accounts = manager.getAccountsByType(context.getString(R.string.auth_account_type));
		
		if (accounts.length == 0) {
			loginRequiredListener.onLoginRequiredFromOpenApi();
		} else {
			final Account account = accounts[0];
			manager.getAuthToken(
			        account, 
			        "authtoken", 
			        null,
			        null,
			        new AccountManagerCallback<Bundle>() {
			                                                    
			            @Override
			            public void run(AccountManagerFuture<Bundle> future) {
			            	Exception e = null;
			            	try {
			        			Bundle bundle = future.getResult();
			        			
			        			// On these error paths the callback receives a failure before
			        			// the error is handled.
			        			if (bundle.containsKey(AccountManager.KEY_ERROR_CODE)) {
			        				// The error message must be the exact name of an Error
			        				// constant, as Enum.valueOf throws IllegalArgumentException
			        				// otherwise.
			        				com.ixtatia.authlib.Error error = com.ixtatia.authlib.Error.valueOf(bundle.getString(AccountManager.KEY_ERROR_MESSAGE));
			        				originalCallback.failure(RetrofitError.unexpectedError(null, new AuthenticatorException(error.name())));
			        				switch (error) {
									case INVALID_CREDENTIALS:
									case DUPLICATE_ACCOUNT:
				        				// Credential problems open the login screen from the
				        				// intent in the result bundle; FLAG_ACTIVITY_NEW_TASK is
				        				// needed because context need not be an Activity.
				        				Intent loginIntent = (Intent) future.getResult().getParcelable(AccountManager.KEY_INTENT);
				        				
				        				loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        				context.startActivity(loginIntent);
				        				return;
				        				
									// Transient problems only show a toast and log; no login
									// screen opens.
									case NETWORK_ERROR:
									case UNKNOWN:
			        					Toast.makeText(context, R.string.login_failed_title, Toast.LENGTH_SHORT).show();
			        					LogUtil.d("WrappedApi", error.name());
			        					
			        					return;
			        					
									default: return;
			        					
									}
			        			}
			        				
				        		final String authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
				        		
			            		// A missing token is routed to the shared failure handling below
			            		// via this exception.
			            		if (authToken == null) {
				        			throw new AuthenticatorException();
			            		}
			
					            // May be null, in which case the client is built as in the
					            // constructor.
					            final String csrfToken = manager.getUserData(account, "csrftoken");
			
					            // The process-wide default cookie handler must be a CookieManager,
					            // or this cast fails.
					            final CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
					            final Uri uri = (new Uri.Builder())
					            	.scheme(environment.scheme)
					            	.authority(environment.host)
					            	.build();
					            // The token is parsed as cookie header text. The first cookie is
					            // kept, and its domain and path are forced so it accompanies every
					            // request to the environment host.
					            final HttpCookie httpCookie = HttpCookie.parse(authToken).get(0);
					            httpCookie.setDomain(environment.host);
					            httpCookie.setPath("/");
					            cookieManager.getCookieStore().add(new URI(uri.toString()), httpCookie);
					    
					            // Rebuilt before the request runs so the call carries this
					            // account's CSRF token.
					            api = ApiFactory.createApi(context, csrfToken);
			
					            authenticatedRequest.request(new Callback<T>() {
												
									@Override
									public void failure(RetrofitError error) {
										
										// Example with RETRY_COUNT 2: a 401 at ttl 2 retries with
										// 1, another 401 retries with 0, and any failure at 0 goes
										// straight to the caller, giving three attempts in all.
										if(ttl <= 0) {
											originalCallback.failure(error);
										} else if (noAuthenticationChallengesFoundEx(error) || (error.getResponse() != null && (error.getResponse().getStatus() == 401 || error.getResponse().getStatus() == 403))) {
							            	// Invalidating the cached token makes the next
							            	// getAuthToken fetch a new one instead of returning
							            	// the same token.
							            	manager.invalidateAuthToken(account.type, authToken);
											request(authenticatedRequest, originalCallback, ttl - 1);
										} else {
											originalCallback.failure(error);
										}
									}
									
									@Override
									public void success(T t, Response response) {
										originalCallback.success(t, response);
									}
								});
					            // Skips the shared failure handling below; from here the wrapped
					            // callback reports the outcome.
					            return;
					        } catch (URISyntaxException e1) {
			        			e = e1;
			        		} catch (AuthenticatorException e1) {
			        			e = e1;
			        		} catch (OperationCanceledException e1) {
			        			e = e1;
			        		} catch (IOException e1) {
			        			e = e1;
			        		}
			        		
		        			// These failures show a toast and log, and the original callback is
		        			// told.
		        			Toast.makeText(context, R.string.login_failed_title, Toast.LENGTH_SHORT).show();
         			        // e is set by one of the catches, since the successful path returned
         			        // above.
         			        LogUtil.d("WrappedApi, catch", e.getMessage());
         			        originalCallback.failure(RetrofitError.unexpectedError(null, e));
			            };
			        }, 
			        null);
		}
	}
	
	/**
	 * Returns null when no account exists, when the token is null or the fetch fails with an I/O
	 * error (after a toast), or when retries run out on a RetrofitError. URI and cancellation
	 * errors are rethrown unchecked. blockingGetAuthToken blocks, so AccountManager requires this
	 * to run off the main thread.
	 */
	private <T> T blockingRequest(final BlockingAuthenticatedRequest<T> blockingAuthenticatedRequest, final int ttl) {
		
		final AccountManager manager = AccountManager.get(context);
		
		Account[] accounts = manager.getAccountsByType(context.getString(R.string.auth_account_type));
		
		if (accounts.length == 0) {
			return null;
		} else {
			Account account = null;
			String authToken = null;
        		
			try {
		           account = accounts[0];
		        		
		           // Passing true asks AccountManager to notify the user if the account's
		           // credentials need attention.
		           authToken = manager
		        		   .blockingGetAuthToken(
		                   account, 
		                   "authtoken",
		                   true);
		
		           final String csrfToken = manager.getUserData(account, "csrftoken");
		           
	        		if (authToken == null) {
			           throw new AuthenticatorException();
	        		}
		           
		           final CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
		           final Uri uri = (new Uri.Builder())
		        		   .scheme(environment.scheme)
		             		.authority(environment.host)
		             		.build();
		           final HttpCookie httpCookie = HttpCookie.parse(authToken).get(0);
		           httpCookie.setDomain(environment.host);
		           httpCookie.setPath("/");
		           cookieManager.getCookieStore().add(new URI(uri.toString()), httpCookie);
		    
		           api = ApiFactory.createApi(context, csrfToken);
		              
		           return blockingAuthenticatedRequest.request();
			} catch (RetrofitError e) {				
				// Unlike request, any RetrofitError invalidates the token and retries; at ttl 0 it
				// falls through and null is returned.
				if(ttl > 0) {
					manager.invalidateAuthToken(account.type, authToken);
					return blockingRequest(blockingAuthenticatedRequest, ttl - 1);
				}
			} catch (URISyntaxException e) {
	           throw new RuntimeException(e);
	        } catch (OperationCanceledException e) {
	           throw new RuntimeException(e);	
	        } catch (AuthenticatorException e) {
           		Toast.makeText(context, R.string.login_failed_title, Toast.LENGTH_SHORT).show();
	        } catch (IOException e) {
           		Toast.makeText(context, R.string.login_failed_title, Toast.LENGTH_SHORT).show();
			}
		}
		return null;
	}
		
	/**
	 * Recognises the "No authentication challenges found" failure by comparing the cause's message
	 * exactly against three forms: prefixed by the IOException class, prefixed by the
	 * RetrofitError class, or bare. A null error, cause or message yields false, and text with any
	 * extra characters does not match.
	 */
	private boolean noAuthenticationChallengesFoundEx(RetrofitError error) {
		
		if (error == null || error.getCause() == null || error.getCause().getMessage() == null) {
			return false;
		}
		
		if (error.getCause().getMessage().equals("java.io.IOException: No authentication challenges found")
		 || error.getCause().getMessage().equals("retrofit.RetrofitError: No authentication challenges found") 
		 || error.getCause().getMessage().equals("No authentication challenges found")) {
			return true;
		} else {
			return false;
		}
	}
}
