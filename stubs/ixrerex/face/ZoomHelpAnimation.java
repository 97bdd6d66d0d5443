// Stand-in for the identity-verification SDK's face scan help animations (not in the tree, not
// served): the art is not in the tree, so each help shows one plain placeholder shape in its own
// colour (bad lighting: a yellow sun disc, face angle: a blue face outline, general: a grey face).
package ixrerex.face;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrerex.commons.view.SVGImageView;

public class ZoomHelpAnimation {
    private static final String DISC = "M12,2 A10,10 0 1 1 11.99,2 Z";
    private static final String TILTED_FACE = "M8,3 H18 L16,21 H6 Z";

    public void showBadLightingAnimation(ViewGroup container) {
        show(container, DISC, Color.rgb(0xF2, 0xC2, 0x00));
    }

    public void showFaceAngleAnimation(ViewGroup container) {
        show(container, TILTED_FACE, Color.rgb(0x1E, 0x6F, 0xD9));
    }

    public void showGeneralAnimation(ViewGroup container) {
        show(container, DISC, Color.rgb(0x75, 0x75, 0x75));
    }

    private static void show(ViewGroup container, String pathData, int color) {
        SVGImageView shape = new SVGImageView(container.getContext());
        shape.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shape.setPaintColor(color);
        shape.setPathStringStack(pathData);
        container.addView(shape);
    }
}
