package com.landarel.slides;

import android.support.v4.app.Fragment;

/**
 * An empty fragment shown after the last html page in PagesAdapter.
 */
public class FinalFragment extends Fragment
{
}
