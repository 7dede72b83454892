/*
 * Animatable value over i.b_2 keyframes; createAnimation narrows its return type to the concrete
 * g.n_2 it builds.
 */
package animation.keyframe;

import java.util.List;

/**
 * ShapeDataAnimatableValue， AnimatableValue<i.b_2, i.b_2>
 */
public class ShapeDataAnimatableValue extends BaseAnimatableValue<i.b_2, i.b_2> {
    public ShapeDataAnimatableValue(List<o.a_2<i.b_2>> keyframes) {
        super(keyframes);
    }

    @Override
    public g.n_2 createAnimation() {
        return new g.n_2(keyframes);
    }
}
