/*
 * Binds a plan card with a thumbnail, name, author, picture and video counts, and update date. A
 * radio button on the card drives single selection through a SuperAdapter. The button and the card
 * body do different things: the button selects the plan, and the card opens it through
 * Router.checkPlan.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.PlanDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.wellero.base.utils.DateFormatter;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.Router;
import com.wellero.base.model.Plan;

public class PlanHolder extends AbsViewHolder<PlanDelegate> {

    private AppCompatImageView thumbIv;
    private AppCompatTextView nameTv, authorTv, infoTv, updateTv;
    private AppCompatRadioButton radioBtn;

    public PlanHolder(View itemView) {
        super(itemView);

        thumbIv = findViewById(R.id.thumb);
        nameTv = findViewById(R.id.plan_name_tv);
        authorTv = findViewById(R.id.author);
        infoTv = findViewById(R.id.view_info);
        updateTv = findViewById(R.id.update_at);
        radioBtn = findViewById(R.id.radio_button);
    }

    @Override
    public void onBindView(Context context, PlanDelegate planDelegate, int position, DelegateAdapter adapter) {
        final Plan plan = planDelegate.getSource();
        GlideHelper.thumb(context, plan.preview_image, thumbIv);
        nameTv.setText(plan.name);
        authorTv.setText(plan.admin_name);
        infoTv.setText(context.getString(R.string.text_plan_images_videos,
                plan.pic_number, plan.vid_number));
        // updated_at is scaled by 1000 (seconds to milliseconds). The long literal keeps the
        // product in long arithmetic, so 1600000000 becomes 1600000000000 instead of overflowing
        // int.
        updateTv.setText(DateFormatter.formatMonthDay(plan.updated_at * 1000L));

        // The old listener is removed first because it still points at the delegate from the
        // previous bind. Without this, setChecked on a recycled view could check the wrong plan.
        radioBtn.setOnCheckedChangeListener(null);

        radioBtn.setChecked(planDelegate.isChecked());

        // The cast assumes a SuperAdapter; it runs only when the button's state changes.
        radioBtn.setOnCheckedChangeListener((compoundButton, b) -> ((SuperAdapter) adapter).singleControl()
                .check(planDelegate));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.checkPlan(context, plan, true);
            }
        });
    }
}
