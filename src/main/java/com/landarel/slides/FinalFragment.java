package com.landarel.slides;

import android.support.v4.app.Fragment;

/**
 * An empty fragment shown after the last url page in PagesAdapter.
 */
public class FinalFragment extends Fragment
{
}
