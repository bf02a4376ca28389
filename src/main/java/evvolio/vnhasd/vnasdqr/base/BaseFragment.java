/*
 * onAttach stores the host context and activity. onCreateView inflates the subclass layout without
 * attaching it. onViewCreated then binds the views before calling initViews and initData, so both
 * hooks can use the bound fields.
 */
package evvolio.vnhasd.vnasdqr.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of every page: inflates getLayoutId(), binds the views and runs the init hooks once the view
 * exists, while the page is still being created.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context, mContext;
    protected Activity activity, mActivity;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = mContext = context;
        // requireActivity succeeds here because the fragment is attached once super.onAttach
        // returns.
        activity = mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the hooks so the fields they read are already set.
        ButterKnife.bind(this, view);
        initViews();
        initData();
    }
}
