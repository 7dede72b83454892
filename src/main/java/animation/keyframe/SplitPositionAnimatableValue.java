/*
 * Position value built from separate x and y float values. Each call creates fresh x and y
 * animations and combines them in g.m_2, so each axis keeps its own keyframes.
 */
package animation.keyframe;

import android.graphics.PointF;

public class SplitPositionAnimatableValue implements AnimatableValue<PointF, PointF> {
    private final FloatAnimatableValue xAnimatable;
    private final FloatAnimatableValue yAnimatable;

    public SplitPositionAnimatableValue(FloatAnimatableValue xAnimatable, FloatAnimatableValue yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public g.a_2<PointF, PointF> createAnimation() {
        return new g.m_2(xAnimatable.createAnimation(), yAnimatable.createAnimation());
    }
}
