/*
 * Dialog that lists six fixed report reasons and sends the selected one. initWithArguments builds
 * the list and reads the report type and target user id. initViews creates a CommonModel tied to
 * this dialog's lifecycle. bindViews fills a RecyclerView through ReportReasonAdapter and wires
 * cancel and confirm. Confirm sends type, content and anchor_id through createInform and shows the
 * success toast immediately, without waiting for the response.
 */
package app.user.blacklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDialogFragment;
import app.core.toast.ToastUtils;
import app.discover.ui.ReportReasonAdapter;
import app.network.RequestBodyBuilder;

import com.dralavia.app.model.CommonModel;
import com.videochat.zokapro.R;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends BaseDialogFragment {
    public CommonModel model;
    public List<String> reasons = null;
    /**
     * Defaults to 1; BlacklistDialog passes 1, 2 or 3.
     */
    public int reportType = 1;
    public String userId = "";

    @Override
    public void initViews() {
        model = new CommonModel(getLifecycle());
    }

    @Override
    public void initWithArguments(Bundle bundle) {
        // The reason list is rebuilt on each call, so the adapter always gets exactly these six
        // entries in this order.
        reasons = new ArrayList<>();
        reasons.add("Advertising");
        reasons.add("Harass me");
        reasons.add("Copycat");
        reasons.add("Illegal or criminal");
        reasons.add("Sexual hint");
        reasons.add("Other");
        // The bundle must be non-null. A missing "type" key falls back to 1.
        reportType = bundle.getInt("type",1);
        // This becomes null when "userId" is missing; confirm then sends a null anchor_id.
        userId = bundle.getString("userId");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_report_layout, container, false);
    }

    @Override
    public void bindViews(View containerView) {
        RecyclerView mRecyclerView = (RecyclerView) containerView.findViewById(R.id.mRecyclerView);
        TextView cancelText = (TextView) containerView.findViewById(R.id.tv_cancel);
        TextView confirmText = (TextView) containerView.findViewById(R.id.tv_confirm);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ReportReasonAdapter adapter = new ReportReasonAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.addAll(reasons);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismissSafely();
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex must be a valid index into items.
                String content = (String) adapter.items.get(adapter.selectedIndex);
                RequestBodyBuilder builder = new RequestBodyBuilder();
                builder.put("type", reportType);
                builder.put("content", content);
                // The id is parsed as an int, so "1024" is sent as 1024. A non-numeric id throws
                // NumberFormatException before anything is sent.
                builder.put("anchor_id", userId == null ? null : Integer.valueOf(Integer.parseInt(userId)));
                model.subscribe(model.getCommonService().createInform(builder.toRequestBody()), model.getLifecycle());
                getContext();
                ToastUtils.getInstance().showTextWithDuration("Report success", 0);
                dismissSafely();
            }
        });
    }
}
