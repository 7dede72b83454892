/*
 * Scale animatable value over o.d_2 keyframes. The no-argument constructor starts from one
 * keyframe of o.d_2(1, 1), and each animation is a new g.k_2 over the keyframes.
 */
package animation.keyframe;

import java.util.List;

/**
 * ScaleAnimatableValue， AnimatableValue<o.d_2, o.d_2>
 */
public class ScaleAnimatableValue extends BaseAnimatableValue<o.d_2, o.d_2> {
    ScaleAnimatableValue() {
        this(new o.d_2( 1,  1));
    }

    public ScaleAnimatableValue(List<o.a_2<o.d_2>> keyframes) {
        super(keyframes);
    }

    public ScaleAnimatableValue(o.d_2 scale) {
        super(scale);
    }

    @Override
    public g.a_2<o.d_2, o.d_2> createAnimation() {
        return new g.k_2(keyframes);
    }
}
