/*
 * Puts the country list from a server reply into the home fragment's adapter and sets the filter
 * header from the first entry. An entry with an empty code shows the language filter icon, and any
 * other entry shows its country name. An unsuccessful reply, null data or an empty list leaves the
 * screen unchanged, and failures are only logged.
 */
package app.anchor.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.CountryBean;
import com.dralavia.app.entity.CountryData;
import com.videochat.zokapro.R;

import java.util.List;

import app.network.BaseObserver;

/*
 * 国家列表
 * */
public class CountryCallback extends BaseObserver<CountryData> {

    public final HomeFragment fragment;

    public CountryCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<CountryData> countryDataBaseResponse) {
        if(!countryDataBaseResponse.isSuccess()){
            return;
        }
        CountryData data = countryDataBaseResponse.getData();
        if(data == null){
            return;
        }
        List<CountryBean> countryBeans = data.getCountries();

        if(countryBeans == null || countryBeans.size() == 0){
            return;
        }
        // The adapter gets the new list before the activity check, so it is updated even when the
        // fragment is no longer attached.
        fragment.anchorAdapter.setNewData(countryBeans);
        //默认取第一条数据
        CountryBean countryBean = countryBeans.get(0);
        // The header views are changed only while the fragment is attached to an activity.
        if(fragment.getActivity() == null){
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both show the icon instead of a name.
        if (TextUtils.isEmpty(countryBean.getCode())) {
            fragment.binding.ivLanguageFilter.setVisibility(View.VISIBLE);
            fragment.binding.tvCountryName.setVisibility(View.GONE);
            fragment.binding.ivLanguageFilter.setImageResource(R.drawable.ic_language_filter);
        } else {
            fragment.binding.ivLanguageFilter.setVisibility(View.GONE);
            fragment.binding.tvCountryName.setVisibility(View.VISIBLE);
            fragment.binding.tvCountryName.setText(countryBean.getName());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Log.i("xxxxxxx","onFailure:"+e.getMessage());
    }
}
