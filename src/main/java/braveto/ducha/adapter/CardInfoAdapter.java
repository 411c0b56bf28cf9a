/*
 * Binds a list of card records to rows of an AdapterView, exposing the list by position through
 * getCount, getItem and getItemId. getView inflates item_task_viewcard only when no recycled row
 * is passed in, and keeps the child views in a ViewHolder stored as the row's tag. Each call then
 * reads one CardInfoData and sets, in order, the flag icons, level text, shortened description,
 * and deadline with day of week from Tools. It then picks the card's background, icons and day
 * text from its label. Rows are reused, so any view that a branch skips keeps what the previous
 * item bound to that row set.
 */
package braveto.ducha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.CardInfoBean;
import braveto.ducha.utils.Tools;

public class CardInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor overwrites this with the caller's list reference, not a copy, so later
     * changes to that list show after the adapter is told its data changed. A null argument makes
     * getCount throw.
     */
    private List<CardInfoBean.CardInfoData> cardInfoList = new ArrayList<>();

    public CardInfoAdapter(Context context, List<CardInfoBean.CardInfoData> cardInfoList){
        this.context = context;
        this.cardInfoList = cardInfoList;
    }
    @Override
    public int getCount() {
        return cardInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Views are inflated and looked up only for a fresh row. A recycled convertView already
        // carries its ViewHolder as its tag, and the casts below must match the view types in the
        // layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_viewcard, null);
            holder = new ViewHolder();

            holder.allLayout = (RelativeLayout) convertView.findViewById(R.id.allLayout);
            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.titleLayout);
            holder.hasInfoLayout = (LinearLayout) convertView.findViewById(R.id.hasInfoLayout);
            holder.shiXianLayout = (LinearLayout) convertView.findViewById(R.id.shiXianLayout);
            holder.noInfoLayout = (RelativeLayout) convertView.findViewById(R.id.noInfoLayout);

            holder.taskStateImage = (ImageView) convertView.findViewById(R.id.taskStateImage);
            holder.typeImage = (ImageView) convertView.findViewById(R.id.typeImage);
            holder.taskIv = (ImageView) convertView.findViewById(R.id.taskIv);

            holder.taskState = (TextView) convertView.findViewById(R.id.taskState);
            holder.typeTv = (TextView) convertView.findViewById(R.id.typeTv);
            holder.taskContent = (TextView) convertView.findViewById(R.id.taskContent);
            holder.createTime = (TextView) convertView.findViewById(R.id.createTime);
            holder.taskDays = (TextView) convertView.findViewById(R.id.taskDays);
            holder.jiIv = (ImageView) convertView.findViewById(R.id.jiIv);

            holder.yanIv = (ImageView) convertView.findViewById(R.id.yanIv);
            holder.weekTime = (TextView) convertView.findViewById(R.id.weekTime);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only an extension value of exactly 1 shows yanIv. Any other value hides it, so a
        // recycled row never keeps it wrongly visible.
        int extension = cardInfoList.get(position).getExtension();
        if(extension==1){
            holder.yanIv.setVisibility(View.VISIBLE);
        }else {
            holder.yanIv.setVisibility(View.GONE);
        }

        String taskLevel = cardInfoList.get(position).getTaskLevel();   //事务等级
        String taskTypeName = cardInfoList.get(position).getTaskTypeName();   //事务等级颜色
        // Only taskLevel "1" shows jiIv. taskTypeName 红色, 黄色 or 蓝色 then picks icon_red,
        // icon_yellow or icon_blue. Any other name leaves whatever image the recycled row last
        // had.
        if("1".equals(taskLevel)){
            holder.jiIv.setVisibility(View.VISIBLE);
            if("红色".equals(taskTypeName)){
                holder.jiIv.setImageResource(R.mipmap.icon_red);
            }else if("黄色".equals(taskTypeName)){
                holder.jiIv.setImageResource(R.mipmap.icon_yellow);
            }else if("蓝色".equals(taskTypeName)){
                holder.jiIv.setImageResource(R.mipmap.icon_blue);
            }
        }else {
            holder.jiIv.setVisibility(View.GONE);
        }

        String label = cardInfoList.get(position).getLabel();

        //事务标题，直接用categoryId
        String categoryId = cardInfoList.get(position).getCategoryId();
        // categoryId goes into the title view unchanged, and shiXianLayout is made visible for
        // every row.
        holder.taskState.setText(categoryId);
        holder.shiXianLayout.setVisibility(View.VISIBLE);

        //事务类型
        //{类型:report-工作报告,task-工作总结,fileApprove-公文审批}
        String type = cardInfoList.get(position).getType();
        if(type!=null && !type.equals("")){
            if(type.equals("report")){  	//工作报告
                String workStr1 = Constants.workStr1;

            }else if(type.equals("task")){		//工作总结
                String workStr3 = Constants.workStr3;

            }else if(type.equals("fileApprove")){		//公文审批
                String workStr6 = Constants.workStr6;
                if("1".equals(taskLevel)){
                    holder.jiIv.setVisibility(View.VISIBLE);
                    if("红色".equals(taskTypeName)){
                        holder.jiIv.setImageResource(R.mipmap.icon_red);
                    }else if("黄色".equals(taskTypeName)){
                        holder.jiIv.setImageResource(R.mipmap.icon_yellow);
                    }else if("蓝色".equals(taskTypeName)){
                        holder.jiIv.setImageResource(R.mipmap.icon_blue);
                    }
                }else {
                    holder.jiIv.setVisibility(View.GONE);
                }
            }
        }
        //taskLevel  0=普通； 1=督办
        //事务等级
        if("0".equals(taskLevel)){
            // A taskLevel other than "0" or "1", including null, leaves typeTv with the recycled
            // row's text.
            holder.typeTv.setText("普通交办业务");
        }else if("1".equals(taskLevel)){
            holder.typeTv.setText("督办业务");
        }

        //事务内容，直接用description

        String description = cardInfoList.get(position).getDescription();
        // A null description skips the update. Text over 35 characters is cut: a 50-character
        // description shows characters 0 to 34 followed by the ellipsis, and one of exactly 35 is
        // shown whole.
        if(description!=null){
            if(description.length()> 35){
                holder.taskContent.setText(description.substring(0,35)+"……");
            }else {
                holder.taskContent.setText(description);
            }
        }

        //截止时间
        String deadTime = cardInfoList.get(position).getDeadline();

        //前10位为日期部分，用于显示日期和星期
        if(deadTime!=null && !deadTime.equals("")){
            // The first ten characters are taken as the date part. A non-empty deadline shorter
            // than ten characters throws StringIndexOutOfBoundsException here.
            String deadTimeShort = deadTime.substring(0,10);
            Log.i("get_DayOfWeek", "deadTime>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+deadTimeShort);

            // An empty result from Tools.isYesterday shows the whole deadline. Otherwise the row
            // shows that result, a tab, and the text from index 11 on, skipping the date part and
            // the character at index 10. That branch therefore needs a deadline of at least 11
            // characters.
            String month = Tools.isYesterday(deadTimeShort);

            if(month.equals("")){
                holder.createTime.setText(deadTime);
            }else {
                holder.createTime.setText(month+"\t"+deadTime.substring(11,deadTime.length()));
            }

            // The day of week comes from the same ten-character date part. For a null or empty
            // deadline, weekTime is not touched and createTime shows four dashes.
            String weekTime = Tools.getDayOfWeek(deadTimeShort);
            holder.weekTime.setText(weekTime);
            Log.i("get_DayOfWeek", "dayOfWeekStr>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+weekTime);
        }else {
            holder.createTime.setText("----");
        }

        // label must not be null, because a switch on a String calls its hashCode. Labels "1" to
        // "9" and any unlisted value change none of the card views, so a recycled row keeps its
        // last background, icons and taskDays. Labels "10", "11" and "12" each set their own
        // background, title drawable, taskIv icon and taskDays text and colour.
        switch (label) {
            case "1":
                break;
            case "2":
                break;
            case "3":
                break;
            case "4":
                break;
            case "5":
                break;
            case "6":
                break;
            case "7":
                break;
            case "8":
                break;
            case "9":
                break;
            case "10":
                holder.allLayout.setBackground(context.getResources().getDrawable(R.mipmap.card_bj_lan));
                holder.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.card_bg_01));
                holder.taskStateImage.setImageResource(R.mipmap.icon_rendayian_lan);
                // In all three coloured cases, report, task and fileApprove each set typeImage,
                // with fileApprove using the same icon as task. A null, empty or other type leaves
                // typeImage as the recycled row had it.
                if(type!=null && !type.equals("")){
                    if(type.equals("report")){  	//工作报告
                        holder.typeImage.setImageResource(R.mipmap.icon_workreport_lan);

                    }else if(type.equals("task")){		//工作总结
                        holder.typeImage.setImageResource(R.mipmap.icon_worksummary_lan);

                    }else if(type.equals("fileApprove")){		//公文审批
                        holder.typeImage.setImageResource(R.mipmap.icon_worksummary_lan);
                    }
                }

                holder.taskIv.setImageResource(R.mipmap.icon_zcbl);
                holder.taskDays.setText("正常办理");
                holder.taskDays.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            case "11":
                holder.allLayout.setBackground(context.getResources().getDrawable(R.mipmap.card_bj_huang));
                holder.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.card_bg_03));
                holder.taskStateImage.setImageResource(R.mipmap.icon_rendayian_lan);
                if(type!=null && !type.equals("")){
                    if(type.equals("report")){  	//工作报告
                        holder.typeImage.setImageResource(R.mipmap.icon_workreport_lan);

                    }else if(type.equals("task")){		//工作总结
                        holder.typeImage.setImageResource(R.mipmap.icon_worksummary_lan);

                    }else if(type.equals("fileApprove")){		//公文审批
                        holder.typeImage.setImageResource(R.mipmap.icon_worksummary_lan);
                    }
                }

                holder.taskIv.setImageResource(R.mipmap.icon_ji_yuqil);
                // The remaining-days text is replaced only when labelDay is non-empty. Otherwise
                // taskDays keeps its previous text but still turns yellow_color.
                if(cardInfoList.get(position).getLabelDay()!= null && !cardInfoList.get(position).getLabelDay().equals("")){
                    holder.taskDays.setText("剩余"+cardInfoList.get(position).getLabelDay());
                }
                holder.taskDays.setTextColor(context.getResources().getColor(R.color.yellow_color));
                break;
            case "12":
                holder.allLayout.setBackground(context.getResources().getDrawable(R.mipmap.card_bj_hong));
                holder.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.card_bg_02));
                holder.taskStateImage.setImageResource(R.mipmap.icon_rendayian_lan);
                if(type!=null && !type.equals("")){
                    if(type.equals("report")){  	//工作报告
                        holder.typeImage.setImageResource(R.mipmap.icon_workreport_lan);

                    }else if(type.equals("task")){		//工作总结
                        holder.typeImage.setImageResource(R.mipmap.icon_worksummary_lan);

                    }else if(type.equals("fileApprove")){		//公文审批
                        holder.typeImage.setImageResource(R.mipmap.icon_worksummary_lan);
                    }
                }

                holder.taskIv.setImageResource(R.mipmap.icon_yuqi);

                // labelDay is appended straight after the prefix: a labelDay of "3" displays 逾期3.
                holder.taskDays.setText("逾期"+cardInfoList.get(position).getLabelDay());
                holder.taskDays.setTextColor(context.getResources().getColor(R.color.red_color));
                break;
        }
        return convertView;
    }


    /**
     * Caches the row's child views so that findViewById runs once per inflated row, not on every
     * bind.
     */
    class ViewHolder {
        RelativeLayout allLayout,titleLayout, noInfoLayout;
        LinearLayout hasInfoLayout,shiXianLayout;

        ImageView taskStateImage,typeImage;
        ImageView taskIv;
        ImageView jiIv,yanIv;

        TextView taskState;
        TextView typeTv;
        TextView taskContent;
        TextView createTime;
        TextView taskDays;
        TextView weekTime;
    }
}
