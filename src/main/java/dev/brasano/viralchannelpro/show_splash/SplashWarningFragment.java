/*
 * Shows one guide text from the arr_wz_guide string array, chosen by the section number passed in
 * the fragment's arguments.
 */
package dev.brasano.viralchannelpro.show_splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;

import unnamed.BaseFragment;

public class SplashWarningFragment extends BaseFragment {

    @BindView(R.id.tvGuide)
    public TextView tvGuide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_warning, container, false);
        // Binds tvGuide to the inflated view, so it is set by the time onViewCreated writes to it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are required, since a null bundle throws here. If the key is missing, getInt
        // returns 0 and the first guide is shown.
        int position = getArguments().getInt("ARG_SECTION_NUMBER");
        String[] guides = getResources().getStringArray(R.array.arr_wz_guide);
        // For an array of n entries only positions 0 to n-1 work; any other position throws
        // ArrayIndexOutOfBoundsException.
        tvGuide.setText(guides[position]);
    }
}
