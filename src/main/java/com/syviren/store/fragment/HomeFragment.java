/*
 * Shows the signed-in user's home screen. It has a header with name and department, a two-column
 * grid of module tiles built from the user's comma-separated module codes, an image carousel
 * fetched from a web service, and a renewal or trial prompt. Tiles open ActWeb with a page path,
 * and carousel images with a click URL open ClauseActivity. onCreateView binds the views, builds
 * the grid and requests the project list; onResume loads the carousel while urls is empty and sets
 * the title from the selected project. Each time the fragment is shown again, doLogin runs and
 * refreshes the header and prompt, all read from SystemEnv.
 */
package com.syviren.store.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syviren.store.MainActivity;
import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.activity.ActWeb;
import com.syviren.store.activity.ClauseActivity;
import com.syviren.store.activity.SwitchProjectActivity;
import com.syviren.store.activity.opened.OpenRenewalActivity;
import com.syviren.store.adapter.ModuleInfoAdapter;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.ImageTable;
import com.syviren.store.entity.ModuleInfo;
import com.syviren.store.webservice.service.WSOGetIndexRotationPicture;
import com.syviren.store.webservice.service.WSOGetProjects;
import com.syviren.store.webservice.service.WSOLogin;
import com.syviren.store.webservice.service.WSOResponse;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.ll_prompt)
    LinearLayout ll_prompt;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_bm)
    TextView tv_bm;
    @BindView(R.id.fragment_banner)
    Banner mBanner;
    @BindView(R.id.fragment_rv)
    RecyclerView rv;

    /**
     * Shared by every navigation path; each click builds a new Intent and overwrites this one
     * before starting it.
     */
    private Intent intent;
    /**
     * The user's module codes split on commas; filled by initView and read only there.
     */
    private String[] qxs;
    /**
     * Tiles in display order; the click handler indexes this same list by adapter position, so it
     * must stay the list handed to the adapter.
     */
    List<ModuleInfo> list;

    /**
     * Entries from the last carousel response; a banner click position indexes into it, matching
     * the order of urls.
     */
    private List<ImageTable> imageList;
    /**
     * Null until a carousel response is processed; onResume treats a non-empty list as loaded and
     * skips refetching.
     */
    private List<String> urls = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        // Must run before any bound field is touched; it fills the @BindView fields and click
        // handlers through HomeFragment_ViewBinding.
        ButterKnife.bind(this, view);

        tv_name.setText(SystemEnv.getUser().getStaff_name());
        tv_bm.setText("部门：" + SystemEnv.getUser().getOrgan_name());

        // initView needs rv bound, and getProject's success handler later changes tv_title, so
        // both follow the bind call.
        initView();
        getProject();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failed or empty carousel load leaves urls null or empty, so every resume retries until
        // images arrive.
        if (urls != null && urls.size() > 0) {
            Log.i("urls:", "urls");
        } else {
            doLunbo();
        }
        // Runs on every resume, so the title picks up a project chosen in SwitchProjectActivity
        // when that screen closes.
        if (SystemEnv.getPrj() != null) {
            tv_title.setText(SystemEnv.getPrj().getProjectname());
        } else {
            tv_title.setText("主页");
        }
    }

    /**
     * Builds the tiles: the flag-1 tile always comes first, then one tile per recognised code in
     * the order the codes appear. Unknown codes add nothing and repeated codes add repeated tiles.
     * For example, modules "113,108" gives tiles with flags 1, 2 and 0.
     */
    private void initView() {
        qxs = SystemEnv.getUser().getModules().split(",");
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(manager);
        list = new ArrayList<>();

        list.add(new ModuleInfo(R.mipmap.zc_myzc, "我的资产", 1));
        rv.setLayoutManager(manager);
        rv.setFocusable(false);
        // An empty modules string splits to a single empty code, which matches no case, so only
        // the first tile is shown.
        for (String s : qxs) {
            switch (s) {//判断字符串
                case "108":
                    list.add(new ModuleInfo(R.mipmap.zc_pdsh, "盘点审核", 0));
                    break;
                case "109":
                    list.add(new ModuleInfo(R.mipmap.zc_change, "保管人变更", 3));
                    break;
                case "110":
                    list.add(new ModuleInfo(R.mipmap.zc_xq, "资产详情", 5));
                    break;
                case "111":
                    list.add(new ModuleInfo(R.mipmap.zc_jgcx, "监管查询", 6));
                    break;
                case "106":
                    list.add(new ModuleInfo(R.mipmap.zc_bmsp, "部门审批", 7));
                    break;
                case "107":
                    list.add(new ModuleInfo(R.mipmap.zc_ldsp, "领导审批", 8));
                    break;
                case "113":
                    list.add(new ModuleInfo(R.mipmap.zc_bm, "部门资产", 2));
                    break;
                case "112":
                    list.add(new ModuleInfo(R.mipmap.zc_bf, "资产报废", 4));
                    break;

            }

        }

        ModuleInfoAdapter adapter = new ModuleInfoAdapter(getActivity(), list);
        adapter.setOnItemListener(new ModuleInfoAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                String url = "";
                // The tile's flag, not its position, picks the page path; a flag with no case
                // leaves url empty and ActWeb still opens.
                switch (list.get(position).getFlag()) {
                    case 8://领导审批
                        url = "lingdaoShenpi.html?";

                        break;
                    case 7://部门审批
                        url = "bumenShenpi.html?";
                        break;
                    case 5://资产详情
                        url = "bumenList.html?stat=zican&";
                        break;
                    case 2://部门资产
                        url = "bumenList.html?stat=bumen&";
                        break;
                    case 4://资产报废
                        url = "zichanBaofei.html?";
                        break;
                    case 3://保管人变更
                        url = "kufangzichan.html?";
                        break;
                    case 1://我的资产
                        url = "wodezichan.html?";
                        break;
                    case 0://盘点审核
                        url = "zichanguanli.html?";
                        break;
                    case 6://监管查询
                        url = "jianguanList.html?";
                        break;
                }
                intent = new Intent(getActivity(), ActWeb.class);
                // ActWeb receives the relative page path under the key "param".
                intent.putExtra("param", url);
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);

    }


    /**
     * Routes the three bound clicks. The title opens SwitchProjectActivity with request code 0,
     * tv_pay opens the renewal screen, and img_my calls into the host, which therefore must be a
     * MainActivity.
     */
    @OnClick({R.id.tv_title, R.id.img_my, R.id.tv_pay})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_title://切换项目
                intent = new Intent(getActivity(), SwitchProjectActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_pay:
                intent = new Intent(getActivity(), OpenRenewalActivity.class);
                startActivity(intent);
                break;
            case R.id.img_my:
                ((MainActivity) getActivity()).onMyClick();
                break;
        }


    }

    /**
     * 轮播广告
     */
    private void doLunbo() {

        // 广告
        final WSOGetIndexRotationPicture rotationRequest = new WSOGetIndexRotationPicture();
        rotationRequest.setHandler(new SimpleHandler(new DummyMessageHandler(getActivity(), rotationRequest) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                try {
                    // Returning here leaves urls as it was, so onResume will request the carousel
                    // again.
                    if (rotationRequest.getResponse() == null
                            || rotationRequest.getResponse().getDataBase() == null) {
                        return;
                    }
                    imageList = rotationRequest.getResponse().getDataBase().getImage_table();
                    Log.i("urls", "成功+" + imageList.size());
                    // urls is assigned before it is filled and before initialize(); a failure
                    // inside the try drops it again, so the next resume retries.
                    urls = new ArrayList<>();
                    // One URL per image, in the same order as imageList, so a banner position maps
                    // to the right entry.
                    for (ImageTable it : imageList) {
                        urls.add(it.getImg_url());
                    }
                    initialize();//初始化轮播
                } catch (Exception e) {
                    urls = null;
                }
            }

        }));
        // The customer id is sent as text; it and the project id are left empty when no project
        // is selected.
        String customer = "";
        String projectid = "";
        if (SystemEnv.getPrj() != null) {
            customer = SystemEnv.getPrj().getCustid() + "";
            projectid = SystemEnv.getPrj().getProjectid();
        }
        // 获取图片
        rotationRequest.reqData(projectid, customer);
    }

    /**
     * Configures and starts the banner from urls and imageList, so it may only run after both are
     * filled. Declaring Exception lets any failure reach doLunbo's catch, which clears urls.
     */
    private void initialize() throws Exception {


        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //使用 Glide 加载图片
                Glide.with(context).load(path).into(imageView);

            }

        });

        mBanner.setDelayTime(3000);//设置轮播时间 单位  毫秒
        mBanner.setOnBannerListener(new OnBannerListener() {
            /**
             * 轮播的 监听器
             * 位置
             */
            @Override
            public void OnBannerClick(int position) {
                // Only images with a non-empty click URL open ClauseActivity; the URL and title
                // are passed trimmed.
                if (!TextUtils.isEmpty(imageList.get(position).getPic_clickurl())) {
                    intent = new Intent(getActivity(), ClauseActivity.class);
                    intent.putExtra("url", imageList.get(position).getPic_clickurl().trim());
                    intent.putExtra("title", imageList.get(position).getPic_title().trim());
                    startActivity(intent);
                }

            }
        });

        // Images must be set before start() for the banner to show them.
        mBanner.setImages(urls);
        mBanner.start();

    }

    /**
     * Chooses the prompt from the remaining days, the validity days and the try-out flag, and
     * shows or hides the prompt row. With both day values present, fewer remaining days than
     * validity days gives the renewal text. For example, "5" against "30" shows the renewal prompt
     * and sets tv_pay to "点击续费". Otherwise, a try-out flag of 1 gives the opening text, and any
     * other flag gives the usage text with tv_pay hidden. With one value present, that value alone
     * picks the branch, and with neither the row is hidden.
     */
    private void setprompt() {
        String prompt = "";
        //处理续费提示
        if (!TextUtils.isEmpty(SystemEnv.getUser().getRemaind_days()) || !TextUtils.isEmpty(SystemEnv.getUser().getValidateDays())) {
            if (!TextUtils.isEmpty(SystemEnv.getUser().getRemaind_days()) && !TextUtils.isEmpty(SystemEnv.getUser().getValidateDays())) {
                // Both strings are parsed as integers here, so the comparison is numeric.
                if (Integer.valueOf(SystemEnv.getUser().getRemaind_days()) < Integer.valueOf(SystemEnv.getUser().getValidateDays())) {
                    //续费提示
                    prompt = String.format(getString(R.string.renewal_tixing), SystemEnv.getUser().getRemaind_days());
                    tv_pay.setText("点击续费");
                } else if (SystemEnv.getUser().getFromtryout() == 1) {//开通
                    prompt = String.format(getString(R.string.open_tixing), SystemEnv.getUser().getValidateDays());

                } else {
                    prompt = String.format(getString(R.string.use_tixing), SystemEnv.getUser().getValidateDays());
                    tv_pay.setVisibility(View.GONE);
                }
                tv_prompt.setText(prompt);
                ll_prompt.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(SystemEnv.getUser().getRemaind_days())) {//续费
                    prompt = String.format(getString(R.string.renewal_tixing), SystemEnv.getUser().getRemaind_days());
                    tv_prompt.setText(prompt);
                    tv_pay.setText("点击续费");
                    ll_prompt.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(SystemEnv.getUser().getValidateDays())) {//试用、开通
                    if (SystemEnv.getUser().getFromtryout() == 1) {//开通
                        prompt = String.format(getString(R.string.open_tixing), SystemEnv.getUser().getValidateDays());

                    } else {
                        prompt = String.format(getString(R.string.use_tixing), SystemEnv.getUser().getValidateDays());
                        tv_pay.setVisibility(View.GONE);
                    }
                    tv_prompt.setText(prompt);
                    ll_prompt.setVisibility(View.VISIBLE);
                }

            }

        } else {
            ll_prompt.setVisibility(View.GONE);
        }


    }

    /**
     * 每次重新显示时刷新数据
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            doLogin();
        }
    }

    /**
     * Repeats the login with the stored mobile and password. On success it rewrites the header and
     * recomputes the prompt from the user data then held in SystemEnv.
     */
    protected void doLogin() {

        final WSOLogin wsoLogin = new WSOLogin();
        wsoLogin.setHandler(new SimpleHandler(new DummyMessageHandler(getActivity(), wsoLogin) {

            @Override
            protected void doSuccess(WSOResponse<?> response) {

                wsoLogin.getTokenResult();

                tv_name.setText(SystemEnv.getUser().getStaff_name());
                tv_bm.setText("部门：" + SystemEnv.getUser().getOrgan_name());
                //处理续费提示
                setprompt();

            }

        }));

        wsoLogin.reqData(SystemEnv.getUser().getMobile(), SystemEnv.getUser().getPwd());
    }

    /**
     * 获取项目列表
     */
    private void getProject() {
        //项目列表
        final WSOGetProjects projectsRequest = new WSOGetProjects();
        projectsRequest.setHandler(new SimpleHandler(new LoadingDialogHandler(getActivity(), projectsRequest) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                // With exactly one project there is nothing to switch to, so the title is
                // disabled, recoloured and stripped of its drawables; with zero or several it
                // stays clickable.
                if (projectsRequest.getList() != null && projectsRequest.getList().size() == 1) {
                    tv_title.setEnabled(false);
                    tv_title.setTextColor(HomeFragment.this.getResources().getColor(R.color.color_font_normal));
                    tv_title.setCompoundDrawables(null, null, null, null);
                }

            }
        }));

        projectsRequest.reqData();
    }

}
