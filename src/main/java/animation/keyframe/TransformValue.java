/*
 * Immutable bundle of the animatable parts of a transform: anchor point, position, scale,
 * rotation, opacity and two nullable skew values. createAnimation passes the whole object to
 * g.o_2, which gets every part through the getters here. The k.b_2 method a returns null for any
 * host and owner, so this value yields no f.b_2 of its own.
 */
package animation.keyframe;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import g.o_2;

public class TransformValue implements k.b_2 {
    @Nullable
    private final FloatAnimatableValue skewAngle;
    private final PointAnimatableValue anchorPoint;
    private final AnimatableValue<PointF, PointF> position;
    private final ScaleAnimatableValue scale;
    private final FloatAnimatableValue rotation;
    private final IntegerAnimatableValue opacity;
    @Nullable
    private final FloatAnimatableValue skew;


    /**
     * Defaults are anchor point and position at (0, 0), scale (1, 1), rotation 0, opacity 100, and
     * both skews 0, so neither nullable skew field is null after this constructor.
     */
    public TransformValue() {
        this(new PointAnimatableValue(), new PointAnimatableValue(),
                new ScaleAnimatableValue(), new FloatAnimatableValue(),
                new IntegerAnimatableValue(), new FloatAnimatableValue(),
                new FloatAnimatableValue());
    }

    /**
     * Arguments are stored as given with no checks; only skew and skewAngle are marked as allowed
     * to be null.
     */
    public TransformValue(PointAnimatableValue anchorPoint,
                          AnimatableValue<PointF, PointF> position,
                          ScaleAnimatableValue scale,
                          FloatAnimatableValue rotation,
                          IntegerAnimatableValue opacity,
                          @Nullable FloatAnimatableValue skew,
                          @Nullable FloatAnimatableValue skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    @Nullable
    @Override
    public f.b_2 a(e.e_2 host, l.a_2 owner) {
        return null;
    }

    /**
     * Each call builds a new g.o_2 over this same object, so separate animations share these value
     * objects.
     */
    public o_2 createAnimation() {
        return new o_2(this);
    }

    public PointAnimatableValue getAnchorPoint() {
        return anchorPoint;
    }
    @Nullable
    public FloatAnimatableValue getSkewAngle() {
        return skewAngle;
    }

    public IntegerAnimatableValue getOpacity() {
        return opacity;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public FloatAnimatableValue getRotation() {
        return rotation;
    }

    public ScaleAnimatableValue getScale() {
        return scale;
    }

    @Nullable
    public FloatAnimatableValue getSkew() {
        return skew;
    }
}
