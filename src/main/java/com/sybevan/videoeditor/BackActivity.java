/*
 * Shows an exit screen with a grid of other apps from a remote list, an exit dialog with a rating
 * bar, and an interstitial ad. setAppInList fetches the list on a background thread when a network
 * is active and the stored fetch time is six or more hours old, or lies in the future. Otherwise
 * showMoreApps draws the cached JSON. A successful fetch saves the JSON and the time, then
 * re-enters setAppInList, which now shows the list. Three static lists hold each app's name, link
 * and icon at one index, shared by the grid adapter and the click handler.
 */
package com.sybevan.videoeditor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.sybevan.videoeditor.Utility.CallAPI;
import com.sybevan.videoeditor.Utility.Glob;
import com.sybevan.videoeditor.adapters.AppList_AdapterBack;
import com.sybevan.videoeditor.gcm_notification.PreferencesUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends Activity
{
  /**
   * Set by a successful fetch; once true, an empty "data" array no longer triggers another fetch,
   * so a response with no apps does not start a fetch loop.
   */
  boolean isAlreadyCall = false;
  private Typeface mtypeFace;
  private LinearLayout bannerLayout;
  private LinearLayout linearLayout;
  private View view1;
  private LinearLayout dlg;
  private InterstitialAd mInterstitialAdMob;
  private Context contex;
  GridView appGrid;
  private LinearLayout nativeAdContainer;
  private LinearLayout llConfirmExit;
  private LinearLayout llRateUs;
  PreferencesUtils pref;
  /**
   * Whole hours since the last saved fetch, or 0 when the stored time is missing or unparsable.
   */
  private int totalHours;
  /**
   * Static, so the lists outlive any single instance of this activity; they are cleared and
   * refilled together, so index i in each describes the same app.
   */
  public static ArrayList listIcon = new ArrayList();
  public static ArrayList listName = new ArrayList();
  public static ArrayList listUrl = new ArrayList();
  /**
   * Set when the interstitial finishes loading; the Later button shows the ad only when this is
   * true and otherwise finishes the activity.
   */
  boolean isloaded = false;

  private void callApiForApplist()
  {
    // The request runs off the main thread; its callback, not this method, continues the flow.
    new Thread(new AppListRequest(this)).start();
  }

  private void loadAdmobAd()
  {
    mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
  }

  final void setAppInList()
  {
    Calendar calendar = Calendar.getInstance();
    // Now is formatted and parsed back, so both dates go through the same pattern at whole-second
    // precision, matching how saveAppListTime stores the time.
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    String now = dateFormat.format(calendar.getTime());
    String lastTime = this.pref.getPrefString("time_of_get_app_EXIT");
    try
    {
      Date nowDate = dateFormat.parse(now);
      Date lastDate = dateFormat.parse(lastTime);
      // Division truncates to whole hours: a fetch at 08:00 checked at 15:30 gives 7 and
      // refreshes, while a check at 13:59 gives 5 and shows the cache.
      this.totalHours = ((int)((nowDate.getTime() - lastDate.getTime()) / 3600000L));
    }
    catch (Exception e)
    {
      // On first run no time is stored, so the parse fails and totalHours becomes 0; showMoreApps
      // then fetches because no JSON is cached.
      e.printStackTrace();
      this.totalHours = 0;
    }
    // the cached list is refreshed at most every 6 hours
    if (((this.totalHours < 0) || (this.totalHours >= 6)) && (isOnline()))
    {
      // After a successful fetch the callback calls setAppInList again with the new time, so
      // returning here does not skip showing the list.
      callApiForApplist();
      return;
    }
    showMoreApps();
  }

  private InterstitialAd createAdmobInterstitial()
  {
    InterstitialAd interstitialAd = new InterstitialAd(this);
    // The ad unit ID comes from a string resource; the listener routes load and close events back
    // to this activity.
    interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
    interstitialAd.setAdListener(new InterstitialListener(this));
    return interstitialAd;
  }

  final void showAdmobInterstitial()
  {
    // When no ad has loaded, this does nothing.
    if ((this.mInterstitialAdMob != null) && (this.mInterstitialAdMob.isLoaded()))
      this.mInterstitialAdMob.show();
  }

  private void showMoreApps()
  {
    // The cached JSON must be an object whose "data" array holds objects with application_name,
    // application_link and icon. Bad JSON or a missing key is only printed, and no new adapter is
    // set.
    String json = this.pref.getPrefString("exit_json");
    if (!TextUtils.isEmpty(json))
      try
      {
        JSONArray appArray = new JSONObject(json).getJSONArray("data");
        if (appArray.length() > 0)
        {
          // Clearing first keeps repeated calls from appending duplicates and keeps the three
          // lists the same length.
          listIcon.clear();
          listName.clear();
          listUrl.clear();
          for (int i = 0; i < appArray.length(); i++)
          {
            JSONObject appObject = appArray.getJSONObject(i);
            String appName = appObject.getString("application_name");
            String appLink = appObject.getString("application_link");
            String appIcon = appObject.getString("icon");
            System.out.println("photo_name -" + appName);
            System.out.println("photo_link -" + appLink);
            System.out.println("photo_icon -" + appIcon);
            // Icons are stored as full URLs: the image base (a setting) plus the icon field.
            listIcon.add(System.getProperty("videoeditor.images.base", "http://moreapps.example/images/") + appIcon);
            listName.add(appName);
            listUrl.add(appLink);
          }
          AppList_AdapterBack adapterApp = new AppList_AdapterBack(this, listUrl, listIcon, listName);
          // The adapter is set through runOnUiThread, so the grid is touched on the main thread
          // whichever thread ran this.
          runOnUiThread(new ShowAppGrid(this, adapterApp));
        }
        else if (!isAlreadyCall)
        {
          callApiForApplist();
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    else
      callApiForApplist();
    // The listener is attached on every call, even when no list was shown, and it reads links by
    // grid position.
    this.appGrid.setOnItemClickListener(new AppItemClickListener(this));
  }

  final void showRateDialog(){
	  
	  // Opened after the interstitial closes: the rate icon opens the store page, and the close
	  // icon dismisses the dialog and finishes the activity.
	  final Dialog dialog = new Dialog(this, R.style.ExitDialogTheme);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setContentView(R.layout.rate_us);
      dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
      final ImageView cancel = (ImageView) dialog.findViewById(R.id.iv_close);
      ImageView rateus = (ImageView) dialog.findViewById(R.id.iv_rate);
      rateus.setOnClickListener(new RateIconClickListener(this));
      cancel.setOnClickListener(new RateCloseClickListener(this, dialog));
      dialog.setOnKeyListener(new BackKeyListener(this));
		
		dialog.show();
	  
  }
  
  final void saveAppListTime()
  {
    Calendar calendar = Calendar.getInstance();
    String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime());
    // The pattern must match the one parsed in setAppInList, or the next parse fails and the
    // elapsed time counts as 0 hours.
    this.pref.setPrefString("time_of_get_app_EXIT", now);
  }

  public void gotoStore()
  {
    // The market: scheme opens the app's own store page; ActivityNotFoundException means no app
    // handles it, and only a toast follows.
    Uri uri = Uri.parse("market://details?id=" + getPackageName());
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try
    {
      startActivity(intent);
      return;
    }
    catch (ActivityNotFoundException e)
    {
    	Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
    }
  }

  public boolean isOnline()
  {
    NetworkInfo networkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // A network that is still connecting counts as online; no active network gives false.
    return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
  }

  public void onBackPressed()
  {
    // Back opens this dialog instead of closing the activity; touching outside only dismisses the
    // dialog.
    final Dialog dialog = new Dialog(this, R.style.ExitDialogTheme);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setContentView(R.layout.dialog_exit);
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    final Button btnLater = (Button)dialog.findViewById(R.id.btnLater);
    Button btnOk = (Button)dialog.findViewById(R.id.btnOk);
    ((RatingBar)dialog.findViewById(R.id.rateBar)).setOnRatingBarChangeListener(new RatingListener(this));
    btnOk.setOnClickListener(new ExitOkClickListener(this, dialog));
    btnLater.setOnClickListener(new ExitLaterClickListener(this, dialog));
    dialog.show();
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.back_available_app);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // pref must be set before setAppInList reads the saved time, and appGrid before showMoreApps
    // attaches its listener.
    this.pref = PreferencesUtils.getInstance(this);
    this.appGrid = ((GridView)findViewById(R.id.allAppList));
    setAppInList();
  }

  protected void onResume()
  {
    super.onResume();
    // A new ad object is made and loaded on every resume, replacing the previous one.
    this.mInterstitialAdMob = createAdmobInterstitial();
    loadAdmobAd();
  }

  static class AppListRequest
    implements Runnable
  {
    final BackActivity activity;

    AppListRequest(BackActivity activity)
    {
      this.activity = activity;
    }

    public void run()
    {
      // The response reaches AppListCallback; the request path carries Glob.appID.
      CallAPI.callGet("", "exit_7/" + Glob.appID, false, new AppListCallback(this));
    }
  }

  static class AppListCallback
    implements CallAPI.ResultCallBack
  {
    private AppListRequest outer;

    AppListCallback(AppListRequest outer)
    {
      this.outer = outer;
    }

    /**
     * Cancel and failure do nothing, so the grid keeps whatever the cache showed.
     */
    public void onCancelled()
    {
    }

    public void onFailure(int code, String response)
    {
    }

    public void onSuccess(int code, String response)
    {
      // Set before re-entering, so an empty list in this response does not start another fetch.
      this.outer.activity.isAlreadyCall = true;
      System.out.println("Response-" + response);
      System.out.println("Code-" + code);
      // The JSON and time are saved before setAppInList runs, so it computes 0 hours and shows
      // this list instead of fetching again.
      this.outer.activity.pref.setPrefString("exit_json", response);
      this.outer.activity.saveAppListTime();
      this.outer.activity.setAppInList();
    }
  }

  static class RateIconClickListener
    implements View.OnClickListener
  {
    private BackActivity activity;

    RateIconClickListener(BackActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View view)
    {
      this.activity.gotoStore();
    }
  }

  static class RateCloseClickListener
    implements View.OnClickListener
  {
    private BackActivity activity;
    private Dialog dialog;

    RateCloseClickListener(BackActivity activity, Dialog dialog)
    {
      this.activity = activity;
      this.dialog = dialog;
    }

    public void onClick(View view)
    {
      this.dialog.dismiss();
      this.activity.finish();
    }
  }

  static class BackKeyListener
    implements DialogInterface.OnKeyListener
  {
    BackKeyListener(BackActivity activity)
    {
    }

    // consumes the back key so the dialog stays open
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
      // Other keys return false and get normal handling.
      return keyCode == KeyEvent.KEYCODE_BACK;
    }
  }

  static class ShowAppGrid
    implements Runnable
  {
    private BackActivity activity;
    private AppList_AdapterBack adapterApp;

    ShowAppGrid(BackActivity activity, AppList_AdapterBack adapterApp)
    {
      this.activity = activity;
      this.adapterApp = adapterApp;
    }

    public void run()
    {
      this.activity.appGrid.setAdapter(this.adapterApp);
    }
  }

  static class AppItemClickListener
    implements AdapterView.OnItemClickListener
  {
    private BackActivity activity;

    AppItemClickListener(BackActivity activity)
    {
      this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
      // The grid position indexes listUrl, the same list the adapter was built from.
      Uri uri = Uri.parse((String)BackActivity.listUrl.get(position));
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      try
      {
        this.activity.startActivity(intent);
        return;
      }
      catch (ActivityNotFoundException e)
      {
        // Any link that no installed app can open lands here, not only store links.
        Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
      }
    }
  }

  static class RatingListener
    implements RatingBar.OnRatingBarChangeListener
  {
    private BackActivity activity;

    RatingListener(BackActivity activity)
    {
      this.activity = activity;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
      // Only a rating of exactly 4 or 5 opens the store page; 4.5 or any lower value shows the
      // thank-you toast instead.
      if ((ratingBar.getRating() == 4.0F) || (ratingBar.getRating() == 5.0F))
      {
        Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
          this.activity.startActivity(intent);
          return;
        }
        catch (ActivityNotFoundException e)
        {
          Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
          return;
        }
      }
      Toast.makeText(this.activity, "Thank you for given Review", Toast.LENGTH_SHORT).show();
    }
  }

  static class ExitOkClickListener
    implements View.OnClickListener
  {
    private BackActivity activity;
    private Dialog dialog;

    ExitOkClickListener(BackActivity activity, Dialog dialog)
    {
      this.activity = activity;
      this.dialog = dialog;
    }

    public void onClick(View view)
    {
      // Cancels the dialog, opens StartActivity and finishes this screen.
      this.dialog.cancel();
      Intent intent = new Intent(this.activity, StartActivity.class);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
  }

  static class ExitLaterClickListener
    implements View.OnClickListener
  {
    private BackActivity activity;
    private Dialog dialog;

    ExitLaterClickListener(BackActivity activity, Dialog dialog)
    {
      this.activity = activity;
      this.dialog = dialog;
    }

    public void onClick(View view)
    {
      // With an ad loaded, the dialog closes and the ad shows; closing the ad then opens the rate
      // dialog, whose close button finishes the activity.
      if (this.activity.isloaded)
      {
        this.dialog.dismiss();
        this.activity.showAdmobInterstitial();
      }
      else
      {
      	this.activity.finish();

      }

    }
  }

  static class InterstitialListener
    extends AdListener
  {
    private BackActivity activity;

    InterstitialListener(BackActivity activity)
    {
      this.activity = activity;
    }

    public void onAdClosed()
    {
      // Every close of the ad leads to the rate dialog.
      this.activity.showRateDialog();
    }

    public void onAdLoaded()
    {
      // Marks the ad ready, so the Later button shows it.
      this.activity.isloaded = true;
    }

    public void onAdOpened()
    {
    }
  }
}
