/*
 * Builds the home screen: a banner, a scrolling headline strip, four quote cards, a top-three
 * profit ranking, several action cards and a news list. onCreateView binds the views, starts three
 * Retrofit requests and loads quotes stored on the device. Each request callback fills its views
 * only while the fragment's view still exists. A background task then fetches fresh prices for the
 * account's saved stock ids and merges them, under the lock of the shared homeFutureVOs list, with
 * the prices already held. onResume runs the card and ranking requests again and, while the static
 * isFromAdd flag is set, the local reload too.
 */
package com.zalrodor.dealj.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrodor.dealj.CustomApplication;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.ActivityBrowser;
import com.zalrodor.dealj.activity.ActivityChart;
import com.zalrodor.dealj.activity.ActivityLevelUp;
import com.zalrodor.dealj.activity.ActivityWebs;
import com.zalrodor.dealj.adapter.AdapterFragmentHomeListView;
import com.zalrodor.dealj.chart.entity.MyStockVO;
import com.zalrodor.dealj.chart.entity.StockVO;
import com.zalrodor.dealj.interfaces.OnBannerListener;
import com.zalrodor.dealj.retrofit.HTTPRequestHelper;
import com.zalrodor.dealj.retrofit.HTTPResponseParser;
import com.zalrodor.dealj.retrofit.bean.BeanHomeListData;
import com.zalrodor.dealj.retrofit.bean.BeanHomePageFourIron;
import com.zalrodor.dealj.retrofit.bean.BeanHomePageProfitList;
import com.zalrodor.dealj.retrofit.interfaces.InterfacesRetrofit;
import com.zalrodor.dealj.utils.DatabaseHelper;
import com.zalrodor.dealj.utils.SharedPreferencesUtils;
import com.zalrodor.dealj.utils.TimeUtil;
import com.zalrodor.dealj.utils.UtilsWhereAreWeGoing;
import com.zalrodor.dealj.view.ListViewForScrollView;
import com.zalrodor.dealj.view.MineViewFlipper;
import com.zalrodor.dealj.view.ZhanDuiDialog;
import com.zalrodor.dealj.view.banner.Banner;
import com.zalrodor.dealj.view.banner.GlideImageLoader;
import com.zalrodor.dealj.view.banner.transformer.CubeOutTransformer;
import com.zalrodor.dealj.view.banner.transformer.DepthPageTransformer;
import com.zalrodor.dealj.view.banner.transformer.FlipHorizontalTransformer;
import com.zalrodor.dealj.view.banner.transformer.FlipVerticalTransformer;
import com.zalrodor.dealj.view.banner.transformer.ScaleInOutTransformer;
import com.zalrodor.dealj.view.banner.transformer.StackTransformer;
import com.zalrodor.dealj.view.banner.transformer.TabletTransformer;
import com.zalrodor.dealj.view.banner.transformer.ZoomInTransformer;
import com.zalrodor.dealj.view.banner.transformer.ZoomOutSlideTransformer;
import com.zalrodor.dealj.view.banner.transformer.ZoomOutTranformer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment is its own listener for banner clicks and for item clicks that pick a banner
 * animation; the banner and headline content come from static lists on CustomApplication, read by
 * index.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentHomePage extends Fragment implements AdapterView.OnItemClickListener, OnBannerListener {

    private static final String TAG = "FragmentHomePage";

    // Static, so it is shared by every instance; the first resume reloads local data and clears
    // it, and any code that sets it back to true makes the next resume reload again.
    public static boolean isFromAdd = true;

    private Context mContext = null;

    private String stockId = null;
    private String stockName = null;
    // Holds the running background refresh so that initHomeData can cancel it before starting
    // another.
    private AsyncTask receiveHomeDataTask;


    Unbinder unbinder;

    @BindView(R.id.banner)
    Banner banner;

    // The headline views handed to the flipper, one per headline entry.
    List<View> mineViewFlipperViews = new ArrayList<>();

    // Indexed by hour of day: setTransformer adds 24 classes, and setBannerData and onItemClick
    // read them by index.
    List<Class<? extends ViewPager.PageTransformer>> transformers = new ArrayList<>();

    @BindView(R.id.fragmentHome_mineViewFlipper)
    MineViewFlipper fragmentHomeMineViewFlipper;
    /******************************************************************/

    /**
     * 给加黄金、白银、恒指、美指、原油这几个大的卡片初始化
     **/
    //金
    @BindView(R.id.the1)
    CardView the1;

    //银
    @BindView(R.id.the2)
    CardView the2;

    @BindView(R.id.the3)
    CardView the3;


    /**************************************************************/

    /**
     * 初始化黄金白银恒指美指原油...
     **/
    //黄金卡片
    @BindView(R.id.iron1)
    CardView iron1;

    //白银
    @BindView(R.id.iron2)
    CardView iron2;

    //美元指数
    @BindView(R.id.iron3)
    CardView iron3;

    @BindView(R.id.iron4)
    CardView iron4;


    /**
     * 四个大的控件最新价格，涨跌，幅度的赋值
     **/
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.margin1)
    TextView margin1;
    @BindView(R.id.mp1)
    TextView mp1;

    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.margin2)
    TextView margin2;
    @BindView(R.id.mp2)
    TextView mp2;

    @BindView(R.id.price3)
    TextView price3;
    @BindView(R.id.margin3)
    TextView margin3;
    @BindView(R.id.mp3)
    TextView mp3;

    @BindView(R.id.price4)
    TextView price4;
    @BindView(R.id.margin4)
    TextView margin4;
    @BindView(R.id.mp4)
    TextView mp4;


    /**
     * 这是总的卡片的赋值,升级VIP，立即开户
     ***/

    @BindView(R.id.theCard1)
    CardView theCard1;

    @BindView(R.id.theCard2)
    CardView theCard2;

    @BindView(R.id.theCard3)
    CardView theCard3;

    @BindView(R.id.theCard4)
    CardView theCard4;

    @BindView(R.id.huangjin_state)
    LinearLayout huangjinState;

    //盈利排行榜
    @BindView(R.id.View_the_profit_lists)
    LinearLayout ViewTheProfitLists;

    @BindView(R.id.thePorfitList_one_mobile)
    TextView thePorfitListOneMobile;
    @BindView(R.id.thePorfitList_one_revenue)
    TextView thePorfitListOneRevenue;

    @BindView(R.id.thePorfitList_two_mobile)
    TextView thePorfitListTwoMobile;
    @BindView(R.id.thePorfitList_two_revenue)
    TextView thePorfitListTwoRevenue;

    @BindView(R.id.thePorfitList_three_mobile)
    TextView thePorfitListThreeMobile;
    @BindView(R.id.thePorfitList_three_revenue)
    TextView thePorfitListThreeRevenue;

    //    底部的列表，资讯
    @BindView(R.id.fragment_home_listView)
    ListViewForScrollView fragmentHomeListView;

    //    上边文字
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.title4)
    TextView title4;

    SharedPreferences sp = null;
    // Account key read in onCreateView; the background refresh uses it to choose which saved
    // stocks to fetch, so it must be set before initLocalHomeData runs.
    String account = "";
    private Object fourDatas;

    public FragmentHomePage() {
    }

    // Keeps the given context until onAttach replaces it with the one the fragment is attached to.
    public FragmentHomePage(Context mContext) {
        this.mContext = mContext;
    }

    // The system makes the page again with the no-argument constructor (rotation, process
    // restore); the context it is attached to takes the place of the constructor's.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // the container.
        View inflate = inflater.inflate(R.layout.fragment_layout_homepage, null);
        unbinder = ButterKnife.bind(this, inflate);
        // Clears the prices left from an earlier view, so the first merge in initLocalHomeData
        // finds nothing to carry over.
        synchronized (homeFutureVOs) {
            homeFutureVOs.clear();
        }
        sp = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        account = sp.getString("ACCOUNT", "");
        // Order matters: the banner is set up and the network requests are started before the
        // local load, and the account read above is needed by that load's background task.
        setControlDatas();
        getDatas();
        initLocalHomeData();


        /******************************************************/
        // 升级，立即开户，战队列表的点击事件
        theCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(mContext, ActivityLevelUp.class);
                startActivity(intent2);
            }
        });

        theCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ActivityBrowser.class));


            }
        });

        theCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击弹出个可退出的页面
                final ZhanDuiDialog zhanDuiDialog = new ZhanDuiDialog(getActivity());
                // The dialog can only be closed from its own controls, not by touching outside it.
                zhanDuiDialog.setCanceledOnTouchOutside(false);
                zhanDuiDialog.show();
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p = zhanDuiDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                // The window attributes are changed after show(); on a 1080 by 1920 display the
                // dialog becomes 864 wide and 1920 high.
                p.height = (int) (d.getHeight() * 1.0);   //高度设置为屏幕
                p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕
                zhanDuiDialog.getWindow().setAttributes(p);

            }
        });

        // String.valueOf turns any stored value into text, so only the exact string "true" shows
        // the card; any other value, including the default, hides it.
        if(String.valueOf(SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false")).equals("true")){
            theCard4.setVisibility(View.VISIBLE);
        }else{
            theCard4.setVisibility(View.GONE);
        }

        theCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent4 = new Intent(mContext, ActivityWebs.class);
                Bundle bundle4 = new Bundle();
                // The web address comes from the "Account" preference, with the built-in address
                // used when nothing is stored.
                bundle4.putString("Url", "" + SharedPreferencesUtils.getParam(mContext, "Account", "http://web.hostname.example/Mobile/app/ApplyAccount?v=JYXGJSJY")); //地址
                bundle4.putString("Title", "开户申请");
                intent4.putExtras(bundle4);
                startActivity(intent4);
            }
        });

//        盈利排行榜
        ViewTheProfitLists.setOnClickListener(new ProfitListOnClickListener());

//        卡片点击跳转盈利排行
        the1.setOnClickListener(new ProfitListOnClickListener());
        the2.setOnClickListener(new ProfitListOnClickListener());
        the3.setOnClickListener(new ProfitListOnClickListener());

        // The news list request starts here, after the click listeners are in place.
        getHomeListDates();

        initCustomViewFlipper();

        return inflate;
    }

    private void initCustomViewFlipper() {
        // A view made again starts from an empty list, so the headlines are not added twice.
        mineViewFlipperViews.clear();
        // The loop runs over the action list, and the title list is read at the same index, so the
        // title list must be at least as long.
        for (int i = 0; i < CustomApplication.bannerContentActionUrlNative.size(); i++) {
            final int position = i;
            final LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.viewflipper_item, null);
            final TextView view_flipper_item_text = moreView.findViewById(R.id.view_flipper_item_text);

            moreView.findViewById(R.id.view_flipper_item_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two values are joined to an empty string, so a null entry arrives as the
                    // text "null" rather than as null.
                    UtilsWhereAreWeGoing.tryToDo(mContext, ("" + CustomApplication.bannerContentActionUrlNative.get(position)), "" + CustomApplication.bannerContentTitle.get(position));

                }
            });

            // String.valueOf gives the text "null" for a null title instead of throwing.
            view_flipper_item_text.setText(String.valueOf(CustomApplication.bannerContentTitle.get(i)));
            mineViewFlipperViews.add(moreView);
        }
        // The flipper receives the whole list at once, after every headline view has been built.
        fragmentHomeMineViewFlipper.setViews(mineViewFlipperViews);
    }

    /**
     * 底部的列表
     **/

    private void getHomeListDates() {
        //创建Retrofit对象
        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://api.hostname.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Builds a new Retrofit client for this one call; the call is keyed by the fixed code
        // string.
        Call<BeanHomeListData> call = build.create(InterfacesRetrofit.class).getHomeListDatesCall("JYXGJSJY");

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the views can be touched there.
        call.enqueue(new Callback<BeanHomeListData>() {
            @Override
            public void onResponse(Call<BeanHomeListData> call, Response<BeanHomeListData> response) {
                // No view: the page was left before the answer came. No body: an HTTP error.
                if (getView() != null && response.body() != null && response.body().isSuccess()) {

                    // A new adapter is built from each successful response and replaces the one
                    // before it.
                    AdapterFragmentHomeListView adapterFragmentHomeListView = new AdapterFragmentHomeListView(mContext,response.body().getData());
                    fragmentHomeListView.setAdapter(adapterFragmentHomeListView);

                }
            }

            // A failed news request leaves the list as it was, with no message.
            @Override
            public void onFailure(Call<BeanHomeListData> call, Throwable t) {

            }
        });
    }

    //首页Banner
    private void setControlDatas() {
        // Only the banner is set up here; the other controls are filled by the request callbacks.
        setBannerData();
    }

    /**
     * 获取本地服务器图片,这个是Banner图
     */

    private void setBannerData() {
        //设置样式
        new BannerTransformers().setTransformer();
        //按当前所在的小时选择Banner切换动画
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For each i from 0 to 23 TimeUtil.getCurrentTime is asked with the hours i and i
                // + 1; when it returns true, the banner gets transformers.get(i). The list must
                // already hold at least 24 entries, which setTransformer adds just above.
                for (int i = 0; i < 24; i++) {
                    boolean currentTime = TimeUtil.getCurrentTime(i, 0, (i + 1), 0);
                    if (currentTime) {
                        // If no hour matches, the banner keeps its default animation.
                        banner.setBannerAnimation(transformers.get(i));
                    }
                }
            }
        }).start();

        // The image and title lists are given to the banner together, and OnBannerClick reads the
        // action lists at the same positions, so all of these lists must line up.
        banner.setImages(CustomApplication.bannerImages)
                .setImageLoader(new GlideImageLoader())
                .setBannerTitles(CustomApplication.bannerTitles)
                .setBannerStyle(3)
                .setOnBannerListener(this)
                .start();

    }

    // Called from onCreateView and again from every onResume, so each return to the page refreshes
    // the cards and the ranking.
    public void getDatas() {
//        初始化黄金白银原油恒指美指四个卡片的盈利手数
        getFourIronDatas();
//        初始化盈利排行榜
        getProfitListDatas();
    }

    //    盈利排行榜
    private void getProfitListDatas() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.hostname.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The ranking request uses the same base address and code string as the news list.
        final Call<BeanHomePageProfitList> homePageProfitListCall = retrofit.create(InterfacesRetrofit.class).getHomePageProfitListCall("JYXGJSJY");
        homePageProfitListCall.enqueue(new Callback<BeanHomePageProfitList>() {

            @Override
            public void onResponse(Call<BeanHomePageProfitList> call, Response<BeanHomePageProfitList> response) {
                // isSuccessful accepts any 2xx status; the view check skips the update once the
                // page's views have been unbound.
                if (getView() != null && response.isSuccessful()) {
                    List<BeanHomePageProfitList.DataBean> data = response.body().getData();

                    // Fewer than three entries fill only the first rows.
                    if (data.size() > 0) {
                        // Only the first row shows "0" when its mobile value is an empty string;
                        // the second and third rows show it as it comes.
                        thePorfitListOneMobile.setText("".equals(data.get(0).getMobile()) ? "0" : data.get(0).getMobile());
                        // The revenue value is shown with a percent sign added, so 12.5 becomes
                        // "12.5%".
                        thePorfitListOneRevenue.setText(data.get(0).getRevenue() + "%");
                    }
                    if (data.size() > 1) {
                        thePorfitListTwoMobile.setText(data.get(1).getMobile());
                        thePorfitListTwoRevenue.setText(data.get(1).getRevenue() + "%");
                    }
                    if (data.size() > 2) {
                        thePorfitListThreeMobile.setText(data.get(2).getMobile());
                        thePorfitListThreeRevenue.setText(data.get(2).getRevenue() + "%");
                    }
                }
            }

            @Override
            public void onFailure(Call<BeanHomePageProfitList> call, Throwable t) {
                // Shown only for transport failures; an HTTP error status reaches onResponse and
                // changes nothing.
                Toast.makeText(mContext, "请检查您得网络链接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //四个卡片布局，盈利手数，涨跌，幅度的显示
    public void getFourIronDatas() {

        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://i.hostname.example:9300")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The card quotes come from a different host and port than the other requests, and the
        // call takes no code string.
        Call<BeanHomePageFourIron> fourIronCall = build.create(InterfacesRetrofit.class).getHomePageFourIronCall();
        fourIronCall.enqueue(new Callback<BeanHomePageFourIron>() {
            @Override
            public void onResponse(Call<BeanHomePageFourIron> call, Response<BeanHomePageFourIron> response) {
                if (getView() == null) {
                    return; // the page was left before the answer came; its views are unbound
                }

                // Only status 200 fills the cards; any other status, including other 2xx codes,
                // shows the network message.
                if (response.code() == 200) {

                    // At most the first four entries are read, and a shorter list stops sooner.
                    // Each entry goes to the card whose id it matches and an unknown id is
                    // skipped. For example, entries [XHAG, XHAU] fill the second card and then the
                    // first, and leave the third and fourth unchanged.
                    for (int i = 0; i < 4 && i < response.body().getData().size(); i++) {
                        // A repeated id fills the same card twice, and the later entry wins.
                        if (response.body().getData().get(i).getId().equals("XHAU")) {
                            setIron1Datas(response.body().getData().get(i));
                        } else if (response.body().getData().get(i).getId().equals("XHAG")) {
                            setIron2Datas(response.body().getData().get(i));
                        } else if (response.body().getData().get(i).getId().equals("ZSUSD")) {
                            setIron3Datas(response.body().getData().get(i));
                        } else if (response.body().getData().get(i).getId().equals("ZSYYJG")) {
                            setIron4Datas(response.body().getData().get(i));
                        }
                    }
                } else {
                    Toast.makeText(mContext, "请检查您得网络链接", Toast.LENGTH_SHORT).show();
                }
            }


            //获取金
            private void setIron1Datas(BeanHomePageFourIron.DataBean irondDatas) {

                int color;
                // A price that turns into an empty string is shown as "0"; the other three cards
                // show the value without this check.
                price1.setText("".equals(irondDatas.getS() + "") ? "0" : irondDatas.getS() + "");
                margin1.setText(irondDatas.getMargin() + "");
                mp1.setText(irondDatas.getMp() + "%");
                // The rise flag chooses red and otherwise green, and the same colour goes to the
                // price, the change and the percentage.
                if (irondDatas.isRise()) {
                    color = mContext.getResources().getColor(R.color.red);
                } else {
                    color = mContext.getResources().getColor(R.color.green);
                }
                //设置文字颜色
                price1.setTextColor(color);
                margin1.setTextColor(color);
                mp1.setTextColor(color);
                // The click listener is replaced on each response, so a tap opens the chart for
                // the latest id and name.
                iron1.setOnClickListener(new MyClickListener(irondDatas.getId(), irondDatas.getN()));
            }

            //获取银
            private void setIron2Datas(BeanHomePageFourIron.DataBean irondDatas) {

                int color;
                price2.setText(irondDatas.getS() + "");
                margin2.setText(irondDatas.getMargin() + "");
                mp2.setText(irondDatas.getMp() + "%");
                if (irondDatas.isRise()) {
                    color = mContext.getResources().getColor(R.color.red);
                } else {
                    color = mContext.getResources().getColor(R.color.green);
                }
                //设置文字颜色
                price2.setTextColor(color);
                margin2.setTextColor(color);
                mp2.setTextColor(color);
                iron2.setOnClickListener(new MyClickListener(irondDatas.getId(), irondDatas.getN()));
            }

            //获取美指
            private void setIron3Datas(BeanHomePageFourIron.DataBean irondDatas) {

                int color;
                price3.setText(irondDatas.getS() + "");
                margin3.setText(irondDatas.getMargin() + "");
                mp3.setText(irondDatas.getMp() + "%");
                if (irondDatas.isRise()) {
                    color = mContext.getResources().getColor(R.color.red);
                } else {
                    color = mContext.getResources().getColor(R.color.green);
                }
                //设置文字颜色
                price3.setTextColor(color);
                margin3.setTextColor(color);
                mp3.setTextColor(color);
                iron3.setOnClickListener(new MyClickListener(irondDatas.getId(), irondDatas.getN()));
            }

            //获取原油
            private void setIron4Datas(BeanHomePageFourIron.DataBean irondDatas) {
                int color;
                price4.setText(irondDatas.getS() + "");
                margin4.setText(irondDatas.getMargin() + "");
                mp4.setText(irondDatas.getMp() + "%");
                if (irondDatas.isRise()) {
                    color = mContext.getResources().getColor(R.color.red);
                } else {
                    color = mContext.getResources().getColor(R.color.green);
                }
                //设置文字颜色
                price4.setTextColor(color);
                margin4.setTextColor(color);
                mp4.setTextColor(color);
                iron4.setOnClickListener(new MyClickListener(irondDatas.getId(), irondDatas.getN()));
            }

            @Override
            public void onFailure(Call<BeanHomePageFourIron> call, Throwable t) {
                Toast.makeText(mContext, "请检查您得网络链接", Toast.LENGTH_SHORT).show();
            }


        });
    }

    // Declared here, but initialised when the fragment is constructed, before any lifecycle method
    // uses it; it is also the lock shared by the main thread and the refresh task.
    private List<StockVO> homeFutureVOs = new ArrayList<StockVO>();

    private void initLocalHomeData() {
        // Reads the home rows stored under code "0", which the refresh task writes back under the
        // same code.
        SQLiteDatabase db = DatabaseHelper.open(mContext);

        List<StockVO> tempHomeFutureVOs = DatabaseHelper.getHomeItemByBourseCode(db, "0");

        // The refresh task reads and replaces the same list on its own thread.
        synchronized (homeFutureVOs) {
            // For each price held now, the entry with the same stock id in the new list takes the
            // old sell price as its previous sell price; new entries with no match get none. With
            // A held at 10, a new A gets previous price 10.
            for (int i = 0; i < homeFutureVOs.size(); i++) {
                StockVO pre = homeFutureVOs.get(i);
                for (int j = 0; j < tempHomeFutureVOs.size(); j++) {
                    StockVO item = tempHomeFutureVOs.get(j);
                    item.setBourseCode("0");
                    if (pre.getStockId().equals(item.getStockId())) {
                        item.setPreviousSellPrice(pre.getSellPrice());
                        break;
                    }
                }
            }
            // The list object is emptied and refilled rather than replaced, so the lock and any
            // references to it stay valid.
            homeFutureVOs.clear();
            homeFutureVOs.addAll(tempHomeFutureVOs);
        }

        // The network refresh starts only after the stored prices have been merged, so it has a
        // previous price to compare against.
        initHomeData();
    }

    private void initHomeData() {
        // Cancels a refresh that is still pending or running, so two tasks never write the list
        // and the database at the same time from this page.
        if (receiveHomeDataTask != null && !receiveHomeDataTask.isCancelled()) {
            receiveHomeDataTask.cancel(true);
            receiveHomeDataTask = null;
        }
        // The task runs the database reads and the blocking HTTP call on a worker thread, and
        // execute passes three null parameters that are never read.
        receiveHomeDataTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... paramArrayOfParams) {
                SQLiteDatabase db = DatabaseHelper.open(mContext);

                // The stocks saved for the account read in onCreateView; an empty list gives an
                // empty id string.
                List<MyStockVO> myStockVOs = DatabaseHelper.getMyStockList(db, account);
                int j = 0, i = 0;
                StringBuffer ids = new StringBuffer();
                for (i = 0; i < myStockVOs.size(); i++) {
                    // The ids are joined with commas, so ids A and B become "A,B".
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(myStockVOs.get(i).getStockId());
                }
                String batchFutures = HTTPRequestHelper.getBatchFutures(ids.toString(), "");
                // When the response parses to nothing, the held list and the stored rows stay as
                // they were.
                List<StockVO> tempHomeFutureVOs = HTTPResponseParser.parseGetBatchFutures(batchFutures, 4);
                if (tempHomeFutureVOs.size() > 0) {
                    synchronized (homeFutureVOs) {
                        for (i = 0; i < homeFutureVOs.size(); i++) {
                            StockVO pre = homeFutureVOs.get(i);
                            for (j = 0; j < tempHomeFutureVOs.size(); j++) {
                                StockVO item = tempHomeFutureVOs.get(j);
                                item.setBourseCode("0");
                                if (pre.getStockId().equals(item.getStockId())) {
                                    item.setPreviousSellPrice(pre.getSellPrice());
                                    break;
                                }
                            }
                        }
                        homeFutureVOs.clear();
                        homeFutureVOs.addAll(tempHomeFutureVOs);
                    }
                    // The fresh prices are written back under code "0" after the lock is released,
                    // so the next local load starts from them.
                    DatabaseHelper.insertHome(db, tempHomeFutureVOs, "0");
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
            }
        }.execute(null, null, null);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position picks a class from the hour list and must be below its size, which is 24
        // per setTransformer call.
        banner.setBannerAnimation(transformers.get(position));
    }

    @Override
    public void OnBannerClick(int position) {
        // The position picks the action and title at the same index as the image that was clicked.
        UtilsWhereAreWeGoing.tryToDo(mContext, CustomApplication.bannerActionUrlNatives.get(position), CustomApplication.bannerTitles.get(position));
    }


    // Opens the chart screen for one quote card, carrying the id and the name from that card's
    // latest data.
    private class MyClickListener implements View.OnClickListener {

        private String stockId;
        private String stockName;

        public MyClickListener(String stockId, String stockName) {
            this.stockId = stockId;
            this.stockName = stockName;
        }

        @Override
        public void onClick(View v) {
            // The stock id and the name travel as string extras under the keys "stockId" and
            // "stockName".
            Intent intent = new Intent();
            intent.putExtra("stockId", stockId);
            intent.putExtra("stockName", stockName);
            intent.setClass(mContext, ActivityChart.class);
            mContext.startActivity(intent);

        }
    }


    //    按小时设置Banner轮播不同的动画
    private class BannerTransformers {
        /**
         * Appends and never clears, so a view built a second time adds 24 more; indexes 0 to 23
         * still hold the first set, so the hour choice stays the same.
         */
        public void setTransformer() {
            // Each entry's position is the hour of the day it serves, starting from midnight.
            transformers.add(CubeOutTransformer.class);//0点到一点
            transformers.add(ZoomInTransformer.class);//1点到2点
            transformers.add(ZoomInTransformer.class);//2点到3点
            transformers.add(ZoomOutTranformer.class);//3点到4点
            transformers.add(CubeOutTransformer.class);//4点到5点
            transformers.add(CubeOutTransformer.class);//5点到6点.
            transformers.add(FlipHorizontalTransformer.class);//6点到7点
            transformers.add(FlipVerticalTransformer.class);//7点到8点
            transformers.add(CubeOutTransformer.class);//8点到9点
            transformers.add(CubeOutTransformer.class);//9点到10点
            transformers.add(ScaleInOutTransformer.class);//10点到11点
            transformers.add(StackTransformer.class);//11点到12点
            transformers.add(TabletTransformer.class);//12点到13点
            transformers.add(ZoomInTransformer.class);//13点到14点
            transformers.add(ZoomOutTranformer.class);//14点到15点
            transformers.add(ZoomOutSlideTransformer.class);//15点到16点
            transformers.add(CubeOutTransformer.class);//16点到17点
            transformers.add(CubeOutTransformer.class);//17点到18点
            transformers.add(ZoomInTransformer.class);//18点到19点
            transformers.add(CubeOutTransformer.class);//19点到20点
            transformers.add(DepthPageTransformer.class);//20点到21点
            transformers.add(ZoomOutTranformer.class);//21点到22点
            transformers.add(CubeOutTransformer.class);//22点到23点
            transformers.add(CubeOutTransformer.class);//23点到24点

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页页面"); //统计页面
        // Together with the call in onCreateView, the first display of the page sends the card and
        // ranking requests twice.
        getDatas();

        // The local reload runs only while the static flag is set, and clearing it keeps later
        // resumes from repeating that reload.
        if (isFromAdd) {
            initLocalHomeData();
            isFromAdd = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume started, under the same page name.
        MobclickAgent.onPageEnd("首页页面");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are no longer usable, which is why the request
        // callbacks check getView() first.
        unbinder.unbind();
    }

    //    加入QQ群
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to the end of an already URL-encoded query, so it must be safe to
        // place in a URI as it stands.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // When no installed app handles the URI, startActivity throws; the exception is caught
            // and the method returns false instead of true.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // One instance is made for each of the four views that open the ranking page.
    public class ProfitListOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent3 = new Intent(mContext, ActivityWebs.class);
            Bundle bundle3 = new Bundle();
            // The ranking address comes from the "Ranking" preference, and the built-in address is
            // used when nothing is stored.
            bundle3.putString("Url", "" + SharedPreferencesUtils.getParam(mContext, "Ranking", "http://web.hostname.example/Mobile/app/Rankinglist")); //地址
            bundle3.putString("Title", "盈利排行");
            intent3.putExtras(bundle3);
            startActivity(intent3);
        }
    }

}
