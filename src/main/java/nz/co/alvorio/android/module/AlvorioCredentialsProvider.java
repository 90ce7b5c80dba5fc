/*
 * Supplies OAuth credentials from two sources. The access token and its secret come from the
 * shared AppState. The consumer key and secret are string resources, chosen by the environment
 * reported by the API client.
 */
package nz.co.alvorio.android.module;

import android.content.Context;

import api.ApiClient;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.Environment;
import nz.co.alvorio.android.services.OAuthCredentialsProvider;

public final class AlvorioCredentialsProvider
  extends OAuthCredentialsProvider
{
  public final AppState alvorioContext;
  public final ApiClient environmentSource;
  public final Context context;

  public AlvorioCredentialsProvider(AppState alvorioContext, ApiClient apiClient, Context context)
  {
    this.alvorioContext = alvorioContext;
    environmentSource = apiClient;
    this.context = context;
  }

  @Override
  public final String getAccessToken()
  {
    AppState appState = alvorioContext;
    String accessToken;
    // The field is read under the AppState's monitor, so it sees the value written by any writer
    // that synchronizes on the same object.
    synchronized (appState) {
      accessToken = appState.accessToken;
    }
    return accessToken;
  }

  @Override
  public final String getAccessTokenSecret()
  {
    AppState appState = alvorioContext;
    String accessTokenSecret;
    synchronized (appState) {
      accessTokenSecret = appState.accessTokenSecret;
    }
    return accessTokenSecret;
  }

  @Override
  public final String getConsumerKey()
  {
    // A null client, or one whose environment equals PRODUCTION, falls through to the second
    // resource; only a non-null, non-production client selects the first. getConsumerSecret
    // applies the same test, so the key and secret are chosen by one rule.
    if ((environmentSource != null) && (!environmentSource.getEnvironment().equals(Environment.PRODUCTION)))
      return context.getString(2131887024);
    return context.getString(2131887022);
  }

  @Override
  public final String getConsumerSecret()
  {
    if ((environmentSource != null) && (!environmentSource.getEnvironment().equals(Environment.PRODUCTION)))
      return context.getString(2131887025);
    return context.getString(2131887023);
  }
}
