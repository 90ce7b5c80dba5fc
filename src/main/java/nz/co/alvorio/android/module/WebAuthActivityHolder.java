package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity;

/**
 * Immutable pairing of a WebAuthActivity with a URL string, both fixed at construction.
 */
public final class WebAuthActivityHolder
{
  public final WebAuthActivity activity;
  public final String url;

  public WebAuthActivityHolder(WebAuthActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }
}
