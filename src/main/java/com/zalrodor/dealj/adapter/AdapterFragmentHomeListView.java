/*
 * Binds a list of home-feed items to two row layouts for a ListView. getItemViewType sends items
 * whose type is "R" to a full article row and all others to a short headline row, and
 * getViewTypeCount reports those two so recycled rows come back with a matching layout and holder.
 * getView fills a new or recycled row through its holder and sets click listeners on it. These
 * open the author page, the article page or the question screen, run a like action that requires
 * login, or follow a native action link for headline rows.
 */
package com.zalrodor.dealj.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalrodor.dealj.R;
import com.zalrodor.dealj.activity.ActivityAskAQuestion;
import com.zalrodor.dealj.activity.ActivityLoginAccount;
import com.zalrodor.dealj.activity.ActivityNeiCanData;
import com.zalrodor.dealj.activity.ActivityTeamTeacher;
import com.zalrodor.dealj.retrofit.bean.BeanHomeListData;
import com.zalrodor.dealj.utils.UtilsToast;
import com.zalrodor.dealj.utils.UtilsWhereAreWeGoing;

import java.util.ArrayList;
import java.util.List;

public class AdapterFragmentHomeListView extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's own list, so changes the caller later makes
     * to that list show up after notifyDataSetChanged.
     */
    private List<BeanHomeListData.DataBean> fragmentHomeListData = new ArrayList<>();
    private Context mContext;
    private Handler handler = new Handler();

    /**
     * View type ids must stay within 0 to getViewTypeCount() - 1 under the adapter contract; 0 and
     * 1 fit the count of 2.
     */
    public static final int Type_R = 0;
    public static final int Type_P = 1;

    public AdapterFragmentHomeListView(Context mContext, List<BeanHomeListData.DataBean> fragmentHomeListData) {
        this.fragmentHomeListData = fragmentHomeListData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return fragmentHomeListData.size();
    }

    @Override
    public Object getItem(int position) {
        return fragmentHomeListData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are positions, so an id follows the slot, not the item, when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ViewHolderB viewHolderB;

        // The branch follows getItemViewType, so any recycled convertView passed in was built for
        // the same type and its tag casts to the matching holder class.
        switch (getItemViewType(position)) {
            case Type_R:
                // A new row inflates the article layout once and caches its child views in a
                // ViewHolder stored as the view's tag, so later binds skip findViewById.
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_a, parent, false);
                    //文章首图
                    viewHolder.item_image = convertView.findViewById(R.id.item_image);
                    //组织/机构名
                    viewHolder.item_name = convertView.findViewById(R.id.item_name);
                    //发布时间
                    viewHolder.item_time = convertView.findViewById(R.id.item_time);
                    //主要内容
                    viewHolder.item_content = convertView.findViewById(R.id.item_content);
                    //头像
                    viewHolder.item_pic = convertView.findViewById(R.id.item_pic);
                    //有问必答
                    viewHolder.askAQuestion = convertView.findViewById(R.id.askAQuestion);
                    //点个赞
                    viewHolder.giveAMark = convertView.findViewById(R.id.giveAMark);
                        //指向
                    viewHolder.item_arrows = convertView.findViewById(R.id.item_arrows);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // Always true in this branch, since only "R" items get Type_R; everything below
                // rebinds the possibly recycled row to this position.
                if (fragmentHomeListData.get(position).getType().equals("R")) {

                    // Glide shows the fenxishi drawable until the avatar arrives.
                    Glide.with(mContext).load(fragmentHomeListData.get(position).getAvatar()).placeholder(R.drawable.fenxishi).into(viewHolder.item_pic);

                    viewHolder.item_image.setVisibility(View.VISIBLE);

                    // Because rows are reused, the cover image's visibility is set on every bind:
                    // a null or empty image URL hides it, otherwise it is shown and loaded.
                    if (fragmentHomeListData.get(position).getImage() == null || fragmentHomeListData.get(position).getImage().equals("")) {
                        viewHolder.item_image.setVisibility(View.GONE);
                    }else {
                        viewHolder.item_image.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(fragmentHomeListData.get(position).getImage()).into(viewHolder.item_image);
                    }

                    // Prefixing "" turns a null field into the text "null" instead of passing null
                    // to setText.
                    viewHolder.item_name.setText("" + fragmentHomeListData.get(position).getNickName());
                    viewHolder.item_time.setText("" + fragmentHomeListData.get(position).getReleaseDate());
                    viewHolder.item_content.setText("" + fragmentHomeListData.get(position).getContent());


                    //跳转到老师个人主页
                    viewHolder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Avatar, name and time all open the author page with AdminID as text
                            // in insID; listeners are set again on every bind and capture this
                            // call's final position, so a recycled row opens its current item.
                            Intent intent = new Intent(mContext, ActivityTeamTeacher.class);
                            intent.putExtra("insID", "" + fragmentHomeListData.get(position).getAdminID());
                            mContext.startActivity(intent);
                        }
                    });

                    viewHolder.item_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityTeamTeacher.class);
                            intent.putExtra("insID", "" + fragmentHomeListData.get(position).getAdminID());
                            mContext.startActivity(intent);
                        }
                    });

                    viewHolder.item_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityTeamTeacher.class);
                            intent.putExtra("insID", "" + fragmentHomeListData.get(position).getAdminID());
                            mContext.startActivity(intent);
                        }
                    });

                    //////////////////////////////////////////////////////////////////////////二级页面

                    //文字内容
                    viewHolder.item_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Text, arrow and cover image all open the article screen with the
                            // item's ID as the docID extra.
                            Intent intent = new Intent(mContext, ActivityNeiCanData.class);
                            intent.putExtra("docID", "" + fragmentHomeListData.get(position).getID());
                            mContext.startActivity(intent);
                        }
                    });

                    //查看详情
                    viewHolder.item_arrows.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityNeiCanData.class);
                            intent.putExtra("docID", "" + fragmentHomeListData.get(position).getID());
                            mContext.startActivity(intent);
                        }
                    });

                    //文章首图
                    viewHolder.item_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityNeiCanData.class);
                            intent.putExtra("docID", "" + fragmentHomeListData.get(position).getID());
                            mContext.startActivity(intent);
                        }
                    });

                    ///////////////////////////////////////////////////////////////////////////有问必答
                    viewHolder.askAQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the question screen with no extras.
                            Intent intent = new Intent(mContext, ActivityAskAQuestion.class);
                            mContext.startActivity(intent);
                        }
                    });

                    /////////////////////////////////////////////////////////////////////点个赞
                    viewHolder.giveAMark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login is checked at click time from ACCOUNT in the file
                            // BottomTabBaseActivity reads at startup; an empty account shows a
                            // hint and opens the login screen with an empty "login" extra,
                            // otherwise only a thank-you toast appears.
                            SharedPreferences sharedPrefs = mContext.getSharedPreferences("sp_ifuture.sp",
                                    Context.MODE_PRIVATE);
                            String account = sharedPrefs.getString("ACCOUNT", "");

                            if (account.equals("")){
                                UtilsToast.startToast(mContext, "您需要先登录才能给老师点赞哦~", Toast.LENGTH_SHORT, 0);
                                Intent intent = new Intent(mContext, ActivityLoginAccount.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("login", "");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else {
                                UtilsToast.startToast(mContext, "感谢您的支持~", Toast.LENGTH_SHORT, 0);
                            }
                        }
                    });

                }
                break;
            case Type_P:
                // Headline rows use a second holder class, and the two view types keep these
                // recycled views apart from article rows.
                if (convertView == null) {
                    viewHolderB = new ViewHolderB();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_b, parent, false);
                    //发布时间
                    viewHolderB.item_time_b = convertView.findViewById(R.id.item_time_b);
                    //主要内容
                    viewHolderB.item_content_b = convertView.findViewById(R.id.item_content_b);

                    convertView.setTag(viewHolderB);
                } else {
                    viewHolderB = (ViewHolderB) convertView.getTag();
                }
                // Text is filled only when the type is exactly "P"; calling equals on the literal
                // also tolerates a null type.
                if ("P".equals(fragmentHomeListData.get(position).getType())) {
                    viewHolderB.item_time_b.setText("" + fragmentHomeListData.get(position).getReleaseDate());
                    viewHolderB.item_content_b.setText("" + fragmentHomeListData.get(position).getTitle());
                }

                // The whole row is clickable and is rebound on each call; it hands the item's
                // native action link and a fixed title to UtilsWhereAreWeGoing.tryToDo.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsWhereAreWeGoing.tryToDo(mContext,
                                fragmentHomeListData.get(position).getActionUrlNative(),
                                "福利快讯通");
                    }
                });

                break;
            default:
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // String.valueOf turns a null type into "null", so null and any value other than "R" map
        // to Type_P without throwing.
        return String.valueOf(fragmentHomeListData.get(position).getType()).equals("R") ? Type_R : Type_P;
    }

    class ViewHolder {
        ImageView item_image, item_pic, item_arrows;
        TextView item_time, item_content, item_name, askAQuestion, giveAMark;
    }

    class ViewHolderB {
        TextView item_time_b, item_content_b;
    }
}
