/*
 * First screen of the page chain. onCreate starts loading an interstitial ad and loads a muted
 * native express ad. It then compares the native view's ad unit ID and the package name with
 * decoded values, and calls IntegrityChecker.onTamperDetected if either differs. A tap on the
 * image button shows the interstitial if it is ready; otherwise it requests the ad again and
 * leaves through openNextActivity. openNextActivity opens Activity_main2 only when the package
 * name matches, and closes this screen in both cases.
 */
package us.ma.fr.com;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

public class Activity_main1 extends AppCompatActivity {

    /** 插播广告 */
    private InterstitialAd interstitialAd;

    /** 插播广告请求 */
    private AdRequest adRequest;

    /** 原生广告视图 */
    NativeExpressAdView adView;

    /**
     * Tag for the debug lines logged by the video and ad callbacks.
     */
    private static String logTag = "EXAMPLE";

    /** 原生广告的视频控制器 */
    VideoController videoController;

    // 进入下一页的按钮
    private ImageButton imageButton;

    /** 显示已加载的插播广告 */
    private void showInterstitialAd() {
        // Reached from the onAdLoaded listener that the button handler attaches after a reload.
        if (interstitialAd.isLoaded()) { //isLoaded() 方法，标识插屏广告是否已加载并可投放广告。
            interstitialAd.show(); //show() 方法，当应用加载插屏广告后，让广告显示在应用的界面上。
        }
    }

    /** 包名校验通过时跳转到下一页，然后关闭本页 */
    public void openNextActivity() {
        // compareTo returns 0 only for equal strings, so Activity_main2 is started just when the
        // package name equals the decoded value.
        if (getPackageName().compareTo(IntegrityChecker.decode(StringDecoder.unmask(""))) == 0) {
            startActivity(new Intent(Activity_main1.this, Activity_main2.class));
        }

        // Runs on both branches: with a mismatched package the screen still closes, but nothing
        // new opens.
        finish();
    }

    /** 分享本应用 */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Decoded text is joined with the package name, and the result is passed to String.format
        // as its format string with no arguments.
        String shareBody = String.format(IntegrityChecker.decode("") + getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, IntegrityChecker.decode(StringDecoder.unscramble("")));
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    /** 为本应用评分 */
    public void rateApp() {
        // The rate link is decoded text followed by the package name. It is parsed into a Uri and
        // opened with ACTION_VIEW by whichever app handles it.
        Uri uri = Uri.parse(String.format(IntegrityChecker.decode(StringDecoder.unscramble("")) + getPackageName()));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** 后退键 */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1); /* reference that layout file as the UI for this activity */


        // 创建插播广告
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(StringDecoder.unmask(IntegrityChecker.decode("")));

        adRequest = new AdRequest.Builder().build();
        // 加载插播广告
        interstitialAd.loadAd(adRequest);

        // Looked up in activity_main1, so the setContentView call above must come first.
        adView = findViewById(R.id.adView);

        // 设置原生广告视图的视频选项
        adView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());

        // Fetched once; the onAdLoaded listener below reads it to log whether the ad carries
        // video.
        videoController = adView.getVideoController();
        // 注册视频生命周期回调
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(logTag, "Video playback is finished.");
                super.onVideoEnd();
            }
        });
        // 广告单元 ID 或包名不符时进行处理
        if (adView.getAdUnitId().compareTo(StringDecoder.unscramble(IntegrityChecker.decode(""))) != 0 || getPackageName().compareTo(IntegrityChecker.decode(StringDecoder.unmask(""))) != 0) {
            // Either check failing is enough to reach this call: the native view's ad unit ID or
            // the package name differing from its decoded value.
            IntegrityChecker.onTamperDetected();
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // 检查原生广告视图是否包含视频
                if (videoController.hasVideoContent()) {
                    Log.d(logTag, "Received an ad that contains a video asset.");
                } else {
                    Log.d(logTag, "Received an ad that does not contain a video asset.");
                }
            }
        });

        // The native ad gets its own new request; the adRequest field stays with the interstitial.
        adView.loadAd(new AdRequest.Builder().build());

        imageButton = findViewById(R.id.imageButton);

        // 点击时显示插播广告并跳转到下一页
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad is not loaded yet, loadAd restarts the request and the listener shows
                // the ad when it arrives. A new listener replaces the old one on every such tap.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    // 装载广告
                    interstitialAd.loadAd(adRequest);

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            showInterstitialAd();
                        }
                    });
                }

                // Runs whether or not the ad was shown, so the page change and finish follow the
                // tap at once.
                openNextActivity();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // On a package mismatch, dereferencing the null string throws a NullPointerException. The
        // menu is then never inflated and the activity crashes.
        if (getPackageName().compareTo(IntegrityChecker.decode(StringDecoder.unscramble(""))) != 0) {
            // 包名不符时故意触发崩溃
            String packageName = null;
            packageName.getBytes();
        } else {
            // 加载菜单
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        // true makes the menu visible. It is only reached on the inflate branch, because the other
        // branch throws.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = true;

        // Share and rate are handled here and report true; any other id gets the superclass's
        // answer.
        int id = item.getItemId(); //拿到当前的ID，进行判断
        if (id == R.id.share) { //分享
            shareApp();
        } else if (id == R.id.rate) { //评价
            rateApp();
        } else {
            r = super.onOptionsItemSelected(item);
        }


        return r;
    }

    @Override
    public void onDestroy() {
        // The native view is released before super.onDestroy. The null check skips the release if
        // adView was never assigned.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
