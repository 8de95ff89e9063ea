// Stand-in for AppIntro for AndroidX (com.github.paolorotolo.appintro): a paged intro with Skip and Done.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the slides added with addSlide in a ViewPager above a bar with "跳过" (always shown) and
 * "完成" (shown on the last slide). The buttons call onSkipPressed / onDonePressed with the
 * current slide; a page change calls onSlideChanged.
 */
public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private View separator;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int shown;

            @Override
            public void onPageSelected(int position) {
                onSlideChanged(slides.get(shown), slides.get(position));
                shown = position;
                updateButtons();
            }
        });
        separator = new View(this);
        Button skip = new Button(this);
        skip.setText("跳过");
        skip.setOnClickListener(v -> onSkipPressed(currentSlide()));
        done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> onDonePressed(currentSlide()));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(skip);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(done);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(bar);
        setContentView(root);
        updateButtons();
    }

    public void addSlide(@NonNull Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateButtons();
    }

    /** Slides fade into each other instead of sliding. */
    public void setFadeAnimation() {
        pager.setPageTransformer(false, (page, position) -> {
            page.setTranslationX(-position * page.getWidth());
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        });
    }

    /** Colour of the line between the slides and the button bar. */
    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    /** Vibration on the buttons is off unless switched on, which this app never does. */
    public void setVibrateIntensity(int intensity) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void updateButtons() {
        done.setVisibility(pager.getCurrentItem() == slides.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
