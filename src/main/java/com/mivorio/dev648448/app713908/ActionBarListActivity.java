/*
 * Abstract activity base that also receives item clicks from adapter views.
 */
package com.mivorio.dev648448.app713908;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
}
