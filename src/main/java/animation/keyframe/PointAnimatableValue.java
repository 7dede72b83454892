/*
 * Point animatable value that keeps its own keyframe list, by default one keyframe at (0, 0), and
 * picks one of two animation types when asked.
 */
package animation.keyframe;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

/**
 * PointAnimatableValue， AnimatableValue<PointF, PointF>
 */
public class PointAnimatableValue implements AnimatableValue<PointF, PointF> {
    private final List<o.a_2<PointF>> keyframes;

    public PointAnimatableValue() {
        keyframes = Collections.singletonList(new o.a_2<>(new PointF(0, 0)));
    }

    public PointAnimatableValue(List<o.a_2<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public g.a_2<PointF, PointF> createAnimation() {
        // Only the first keyframe's d() flag decides between g.j_2 and g.i_2, and an empty list
        // throws IndexOutOfBoundsException at this get(0).
        if (keyframes.get(0).d()) {
            return new g.j_2(keyframes);
        }
        return new g.i_2(keyframes);
    }
}
