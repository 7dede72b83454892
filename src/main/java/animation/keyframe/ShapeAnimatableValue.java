/*
 * Animatable value whose k.l_2 keyframes are handed to g.l_2, giving an animation whose output is
 * an android Path.
 */
package animation.keyframe;

import android.graphics.Path;

import java.util.List;

/**
 * ShapeAnimatableValue， AnimatableValue<k.l_2, Path>
 */
public class ShapeAnimatableValue extends BaseAnimatableValue<k.l_2, Path> {
    public ShapeAnimatableValue(List<o.a_2<k.l_2>> keyframes) {
        super(keyframes);
    }

    @Override
    public g.a_2<k.l_2, Path> createAnimation() {
        return new g.l_2(keyframes);
    }
}
