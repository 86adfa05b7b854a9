// Stand-in for kongzue BaseFramework's BaseFragment (not served): a Fragment typed by its host
// activity; the app calls none of its members.
package com.kongzue.baseframework;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment<T extends BaseActivity> extends Fragment {
}
