/*
 * One View.OnClickListener class serves two TNM screens. Kind 7 treats owner as a GradeFragment
 * and opens ActivityGradeAttention with the screen title and the grade's id. Any other kind treats
 * owner as a plain Fragment and opens ActivityClassificationDesc with the classification's name
 * and id from its arguments. owner must match the kind, or the cast throws.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.tnm.ui.GradeFragment;

import pl.mp.library.tnm.ActivityClassificationDesc;
import pl.mp.library.tnm.ActivityGradeAttention;

/**
 * Clicks of the TNM calculator pages: kind 7 opens the feature's attention text (grade page info
 * button), kind 8 the classification's notes (start page licence text).
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 7: {
                GradeFragment fragment = (GradeFragment) owner;
                Intent intent = new Intent(fragment.getActivity(), ActivityGradeAttention.class);
                // The title travels under the key of Intent.EXTRA_TITLE. The fragment's arguments
                // must be set, or getArguments() returns null and this throws
                // NullPointerException.
                intent.putExtra("android.intent.extra.TITLE", fragment.getArguments().getString("android.intent.extra.TITLE"));
                intent.putExtra("grade_id", fragment.gradeInfo.id);
                fragment.startActivity(intent);
                break;
            }
            default: {
                Fragment fragment = (Fragment) owner;
                Intent intent = new Intent(fragment.getActivity(), ActivityClassificationDesc.class);
                // Here the title comes from the classification_name argument, not from an
                // EXTRA_TITLE argument.
                intent.putExtra("android.intent.extra.TITLE", fragment.getArguments().getString("classification_name"));
                intent.putExtra("classification_id", fragment.getArguments().getInt("classification_id"));
                fragment.startActivity(intent);
            }
        }
    }
}
