/*
 * Provides the cloud classroom page of CloudXFragment by supplying its title and the paged API
 * call for plans. Teachers also get a plus button that opens CreatePlanPackageActivity.
 */
package com.zenranix.teacher.phone.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.View
import com.zenranix.teacher.phone.AppConfig
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.activity.CreatePlanPackageActivity
import com.github.ixretro.starter.Router
import com.wellero.base.api.Api
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.CloudPlan
import com.wellero.base.model.Filter
import com.wellero.base.model.Return
import retrofit2.Call

class CloudClassRoomFragment : CloudXFragment() {

    override fun getTitle(context: Context): CharSequence = context.getString(R.string.title_pager_cloud_class_room)

    /**
     * Uses the filter's category and the fixed AppConfig.PAGE_SIZE; type and page come from the
     * base fragment.
     */
    override fun getCall(filter: Filter, type: Int, page: Int): Call<Return<MutableList<CloudPlan>>> {
        return Api.getService().cloudRoom(type, filter.category_id, page, AppConfig.PAGE_SIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is GONE for non-teachers, so only teachers can reach the click handler set
        // below.
        getView()!!.findViewById<AppCompatImageView>(R.id.plus).visibility = if (AccountManager.getInstance().isTeacher()) View.VISIBLE else View.GONE
        getView()!!.findViewById<AppCompatImageView>(R.id.plus).setOnClickListener {
            Router.with(it).goTo(CreatePlanPackageActivity::class.java)
        }
    }
}
