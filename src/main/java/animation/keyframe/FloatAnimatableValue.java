/*
 * Float animatable value that defaults to a single keyframe at 0 and creates its animation by
 * passing the keyframe list to g.c_2.
 */
package animation.keyframe;

import java.util.List;

/**
 * FloatAnimatableValue， AnimatableValue<Float, Float>
 */
public class FloatAnimatableValue extends BaseAnimatableValue<Float, Float> {
    FloatAnimatableValue() {
        super(0f);
    }

    public FloatAnimatableValue(List<o.a_2<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public g.a_2<Float, Float> createAnimation() {
        return new g.c_2(keyframes);
    }
}
