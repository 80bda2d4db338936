/*
 * Fills a plan card with the image, name, material count, author name and formatted price of a
 * CloudPlan; a tap starts CloudPlanDetailActivity with the plan as an extra.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.CloudPlanDetailActivity;
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.Formatters;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.model.CloudPlan;

public class CloudPlanHolder extends AbsViewHolder<CloudPlanDelegate> {

    private AppCompatImageView thumb;
    private AppCompatTextView name;
    private AppCompatTextView count, author, price;

    public CloudPlanHolder(View v) {
        super(v);
        thumb = findViewById(R.id.thumb);
        name = findViewById(R.id.name);
        count = findViewById(R.id.count);
        author = findViewById(R.id.author);
        price = findViewById(R.id.price);
    }

    @Override
    public void onBindView(final Context context, final CloudPlanDelegate cloudPlanDelegate, int position, DelegateAdapter adapter) {
        final CloudPlan plan = cloudPlanDelegate.getSource();
        GlideHelper.thumb(context, plan.image, thumb);
        name.setText(plan.name);
        // The count is text_plan_count formatted with course_material_num. The author comes from
        // the nested admin_id object, so that object must be non-null when binding.
        count.setText(context.getString(R.string.text_plan_count, plan.course_material_num));
        author.setText(plan.admin_id.name);
        price.setText(Formatters.getPriceStr(plan.price));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CloudPlanDetailActivity.class);
                // The plan is sent under the key plan, which the detail activity must read with
                // the same key; putExtra with an object needs it to be Parcelable or Serializable.
                i.putExtra("plan", plan);
                context.startActivity(i);
            }
        });
    }
}
