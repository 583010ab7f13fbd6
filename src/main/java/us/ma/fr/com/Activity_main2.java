/*
 * Second screen, shown for five seconds. onCreate starts loading an interstitial and loads a muted
 * native express ad. It then checks the interstitial's ad unit ID, the native view's ad unit ID
 * and the package name against decoded values, and calls IntegrityChecker.onTamperDetected if any
 * of them differs. A Handler posts one delayed task that opens Activity_main3, shows or
 * re-requests the interstitial, and finishes this screen. onDestroy clears that task, and menu
 * creation throws on a package mismatch.
 */
package us.ma.fr.com;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

public class Activity_main2 extends AppCompatActivity {

    /** 原生广告视图 */
    NativeExpressAdView adView;

    /** 插播广告 */
    private InterstitialAd interstitialAd;

    /** 插播广告请求 */
    private AdRequest adRequest;

    /** 原生广告的视频控制器 */
    VideoController videoController;

    /** 5 秒后跳转用的 Handler，页面销毁时取消 */
    private Handler handler;

    /**
     * Tag for the debug lines logged by the video and ad callbacks.
     */
    private static String logTag = "EXAMPLE";

    // 显示已加载的插播广告
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) { //isLoaded() 方法，标识插屏广告是否已加载并可投放广告。
            interstitialAd.show(); //show() 方法，当应用加载插屏广告后，让广告显示在应用的界面上。
        }
    }


    /** 分享本应用 */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Decoded text plus the package name is passed to String.format as the format string, with
        // no arguments.
        String shareBody = String.format(IntegrityChecker.decode("") + getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, IntegrityChecker.decode(StringDecoder.unscramble("")));
        intent.putExtra(Intent.EXTRA_TEXT, shareBody); //用 putExtra() 方法传递要分享的数据
        startActivity(Intent.createChooser(intent, "Share using")); //使用chooser显示所有可能接受数据的应用程序。
    }

    /** 为本应用评分 */
    public void rateApp() {
        // The Uri is decoded text followed by the package name; ACTION_VIEW hands it to whichever
        // app can open it.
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
        setContentView(R.layout.activity_main2); /* reference that layout file as the UI for this activity */

        // 创建插播广告
        interstitialAd = new InterstitialAd(this);
        // Set before the first loadAd. The check further down reads this ID back with getAdUnitId.
        interstitialAd.setAdUnitId(StringDecoder.unmask(IntegrityChecker.decode("")));

        adRequest = new AdRequest.Builder().build();
        // 加载插播广告
        interstitialAd.loadAd(adRequest);

        // Found in activity_main2, so it needs the setContentView call above.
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
        if (interstitialAd.getAdUnitId().compareTo(StringDecoder.unscramble(IntegrityChecker.decode(""))) != 0 || adView.getAdUnitId().compareTo(StringDecoder.unmask(IntegrityChecker.decode(""))) != 0 || getPackageName().compareTo(IntegrityChecker.decode(StringDecoder.unmask(""))) != 0) {
            // Reached when any one of the three comparisons fails; compareTo is 0 only for equal
            // strings.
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

        // 5 秒后跳转到下一页
        handler = new Handler();
        // Posted once with a 5000 ms delay. If the screen is destroyed before the delay ends,
        // onDestroy removes the task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Activity_main3 is started before the interstitial is shown or requested, and no
                // package check guards this start.
                startActivity(new Intent(Activity_main2.this, Activity_main3.class));

                // This local request shadows the field and is used only for the reload below.
                AdRequest adRequest = new AdRequest.Builder().build();

                // 查询插播广告是否已经加载
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    // 装载广告
                    interstitialAd.loadAd(adRequest);

                    // Shows the ad through showInterstitialAd once the reload finishes; finish
                    // below is called without waiting for it.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            showInterstitialAd();
                        }
                    });
                }

                // Closes this screen on both branches.
                finish();
            }
        }, 5000L); //五秒钟
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stays false only on the branch that throws, so whenever the method does return, it
        // returns true.
        boolean result = false;

        if (getPackageName().compareTo(IntegrityChecker.decode(StringDecoder.unscramble(""))) != 0) {
            // 包名不符时故意触发崩溃
            String packageName = null;
            // Dereferencing null throws a NullPointerException, which stops menu creation and
            // crashes the screen when the package name differs.
            packageName.getBytes();

        } else {
            // 加载菜单
            getMenuInflater().inflate(R.menu.menu_main, menu);
            result = true;
        }


        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { //根据按下的 item 的 ID 判断按下的是哪个 item
        // Share and rate fall through to return true; any other id is passed to the superclass and
        // its result is returned.
        int id = item.getItemId();
        if (id == R.id.share) { //获取事先在资源列表中分配的ID号码进行比对，判断到底是哪个menu.
            shareApp();

        } else if (id == R.id.rate) { //评分
            rateApp();

        } else {
            return super.onOptionsItemSelected(item);
        }


        return true; //返回 true 表示已处理该 menu item
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on this handler, so the delayed
        // task cannot start Activity_main3 after destruction.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
