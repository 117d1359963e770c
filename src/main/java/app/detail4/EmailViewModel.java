/*
 * Holds member email state: a starting email taken from Common's stored user info, and a list of
 * emails parsed from a JSON response. The user-email and email-list pairs each name one LiveData
 * object twice. initialEmail is handed out through MemberEmailModel.
 */
package app.detail4;

import androidx.lifecycle.MutableLiveData;

import com.braze.support.JsonUtils;

import java.util.Collections;
import java.util.List;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;

import org.json.JSONObject;

public class EmailViewModel extends RequestTrackingViewModel implements MemberEmailModel {

    public final MutableLiveData<APIUserInfo.Response> mutableUserEmail = new MutableLiveData<>();
    public final MutableLiveData<APIUserInfo.Response> userEmail = mutableUserEmail;
    public final MutableLiveData<APIUserInfo.Response> mutableEmailList = new MutableLiveData<>();
    public final MutableLiveData<APIUserInfo.Response> emailList = mutableEmailList;

    public final MutableLiveData<String> initialEmail;
    public final MutableLiveData<List<String>> emailListResult;

    public EmailViewModel() {
        APIUserInfo.Response userInfo = Common.INSTANCE.getUserInfo();
        // With no stored user info, the starting email is null.
        initialEmail = new MutableLiveData<>(userInfo != null ? userInfo.getEmail() : null);
        emailListResult = new MutableLiveData<>(Collections.emptyList());
    }

    public final void parseEmailList(String response) {
        EmailViewModel emailViewModel = this;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject msg = jsonObject.getJSONObject("msg");
            // Reading "msg" above can throw first, which keeps the old list. A missing "email"
            // array throws after this reset, which leaves the list empty.
            emailViewModel.emailListResult.setValue(Collections.emptyList());
            // setValue notifies active observers at once, so they see the empty list before the
            // parsed one.
            emailViewModel.emailListResult.setValue(JsonUtils.convertStringJsonArrayToList(msg.getJSONArray("email")));

        } catch (Exception e) {
            // malformed responses are ignored
        }
    }


    @Override
    public MutableLiveData<String> initialEmailData() {
        return initialEmail;
    }
}
