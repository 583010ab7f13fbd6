/*
 * Fourth screen, shown for four seconds. onCreate starts loading an interstitial and loads a
 * banner. It compares the banner's ad unit ID and the package name with decoded values, and calls
 * IntegrityChecker.onTamperDetected on a mismatch. A Handler posts one delayed task that shows or
 * re-requests the interstitial and then calls openNextActivity. openNextActivity opens Num_verify
 * only when the package name matches, and closes this screen either way.
 */
package us.ma.fr.com;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 *第四个页面
 */
public class Activity_main4 extends AppCompatActivity {
    /** 插播广告 */
    private InterstitialAd interstitialAd;

    /** 广告请求 */
    private AdRequest adRequest;
    /** 以横幅广告样式显示广告的对象 */
    private AdView adView;

    /** 4 秒后跳转用的 Handler，页面销毁时取消 */
    private Handler handler;

    private static String logTag = "EXAMPLE";

    // 显示已加载的插播广告
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) { //isLoaded() 方法，标识插屏广告是否已加载并可投放广告。
            interstitialAd.show(); //show() 方法，当应用加载插屏广告后，让广告显示在应用的界面上。
        }
    }

    /** 包名校验通过时跳转到下一页，然后关闭本页 */
    public void openNextActivity() {
        // The expected name here comes from the unscramble chain, while the check in onCreate uses
        // unmask; compareTo is 0 only for equal strings.
        if (getPackageName().compareTo(IntegrityChecker.decode(StringDecoder.unscramble(""))) == 0) {
            startActivity(new Intent(Activity_main4.this, Num_verify.class));
        }

        // Runs on both branches, so with a mismatch the page chain ends here.
        finish();
    }

    /** 分享本应用 */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Decoded text plus the package name is passed to String.format as its format string, with
        // no arguments.
        String shareBody = String.format(IntegrityChecker.decode("") + getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, IntegrityChecker.decode(StringDecoder.unscramble("")));
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    /** 为本应用评分 */
    public void rateApp() {
        // The rate Uri is decoded text followed by the package name, opened with ACTION_VIEW.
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
        setContentView(R.layout.activity_main4);


        // 创建插播广告
        interstitialAd = new InterstitialAd(this);
        // Set before the first loadAd.
        interstitialAd.setAdUnitId(StringDecoder.unmask(IntegrityChecker.decode("")));

        adRequest = new AdRequest.Builder().build();
        // 加载插播广告
        interstitialAd.loadAd(adRequest);

        // 横幅广告视图
        adView = findViewById(R.id.adView);
        // 加载横幅广告
        adRequest = new AdRequest.Builder().build();
        // The adRequest field now refers to this banner request, which the delayed task reuses for
        // any interstitial reload.
        adView.loadAd(adRequest);

        // 广告单元 ID 或包名不符时进行处理
        if (adView.getAdUnitId().compareTo(StringDecoder.unmask(IntegrityChecker.decode(""))) != 0 || getPackageName().compareTo(IntegrityChecker.decode(StringDecoder.unmask(""))) != 0) {
            // Reached when either the banner's ad unit ID or the package name differs from its
            // decoded value.
            IntegrityChecker.onTamperDetected();
        }


        // 4 秒后显示插播广告并跳转到下一页
        handler = new Handler();
        // Posted once with a 4000 ms delay. If the screen is destroyed sooner, onDestroy removes
        // the task and no page change happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 查询插播广告是否已经加载
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    // 装载广告
                    interstitialAd.loadAd(adRequest);

                    // Shows the interstitial once the reload finishes; openNextActivity below does
                    // not wait for it.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            showInterstitialAd();
                        }
                    });
                }

                // Called whether or not the ad was shown, so the page change follows the ad call
                // at once.
                openNextActivity();
            }
        }, 4000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getPackageName().compareTo(IntegrityChecker.decode(StringDecoder.unscramble(""))) != 0) {
            // 包名不符时故意触发崩溃
            String packageName = null;
            // Dereferencing null throws a NullPointerException, so on a package mismatch, menu
            // creation crashes the screen instead of inflating the menu.
            packageName.getBytes();
        } else {
            // 加载菜单
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = true;

        // Share and rate keep r true; any other id takes the superclass's answer.
        int id = item.getItemId();
        if (id == R.id.share) { //分享
            shareApp();
        } else if (id == R.id.rate) { //评价
            rateApp();
        } else {
            r = super.onOptionsItemSelected(item);
        }


        return r;
    }

    /** 活动进入暂停前调用 */
    @Override
    public void onPause() {

        if (adView != null) {
            // The banner is paused before super.onPause, and resumed after super.onResume in
            // onResume.
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() { //此方法在活动即将变得可见时候被调用
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // A null token clears every pending task on this handler, so openNextActivity cannot run
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
