/*
 * Runs a four-slide introduction on the AppIntro library, which ActWelcome opens on the first
 * launch. Skip goes straight to ClauseActivity with no url extra. Done sets the service host and
 * asks the no-session URL service for its URL table. The first entry is kept in the url field and
 * in SystemConst.SQ_SHIYONG, and ClauseActivity opens at a training login page under it. The
 * request is sent before finish(), so that jump comes later from the handler callback.
 */
package com.syviren.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.paolorotolo.appintro.AppIntro;
import com.syviren.store.activity.ClauseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.ImageTable;
import com.syviren.store.fragment.SlideFragment;
import com.syviren.store.webservice.service.WSOGetQMobileNoSessionUrl;
import com.syviren.store.webservice.service.WSOResponse;

import java.util.List;

public class ActGuide extends AppIntro {

    private ViewPager mviewpager;
    private LinearLayout ll_guide_ponit;
    private List<ImageView> imglist;
    private List<View> viewlist;

    private View view1_zhihui;
    private View view2_zhihui;
    private View view3_zhihui;
    private View view4_zhihui;

    private int currentIndex = 0;
    String url;
    private int lastX = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFadeAnimation();
        // Slides are shown in the order they are added, from view1 to view4.
        addSlide(SlideFragment.newInstance(R.layout.viewpager_view1_jinfu));
        addSlide(SlideFragment.newInstance(R.layout.viewpager_view2_jinfu));
        addSlide(SlideFragment.newInstance(R.layout.viewpager_view3_jinfu));
        addSlide(SlideFragment.newInstance(R.layout.viewpager_view4_jinfu));
        setSeparatorColor(getResources().getColor(R.color.transparent));
        setVisible(false);
        setVibrateIntensity(30);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        Intent intent = new Intent(this, ClauseActivity.class);
        // CLEAR_TOP reuses a ClauseActivity already in the task and drops any activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        getUrl(1);

        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);

    }

    /**
     * The int argument is not read; the target depends only on the url field set in getUrl.
     */
    private void jumpUrl(int hehe) {
        // For a url of X this yields X/NoSession.aspx?url=peixunh5/login.html&s=peixun.
        String url3 = url + "/NoSession.aspx?url=peixunh5/login.html&s=peixun";
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("url", url3);
        startActivity(intent);
    }

    private void getUrl(int flag) {

        // The host is switched before the request object is built and sent with reqData.
        SystemEnv.setHost(SystemConst.LOGIN_FIRST);
        WSOGetQMobileNoSessionUrl wsoUrl = new WSOGetQMobileNoSessionUrl();

        wsoUrl.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsoUrl) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                List<ImageTable> url_table = wsoUrl.getResponse().getDataBase().getUrl_table();
                // An empty table leaves url unchanged and opens nothing, so Done then only closes
                // the guide.
                if (url_table.size()>0) {
                    url = url_table.get(0).getUrl();
                    SystemConst.SQ_SHIYONG = url;
                    jumpUrl(flag);

                }

            }
        }));

        wsoUrl.reqData();
    }

}
