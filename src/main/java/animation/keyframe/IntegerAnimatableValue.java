/*
 * Integer animatable value that defaults to a single keyframe of 100 and creates its animation by
 * passing the keyframes to g.e_2.
 */
package animation.keyframe;

import java.util.List;

public class IntegerAnimatableValue extends BaseAnimatableValue<Integer, Integer> {
    public IntegerAnimatableValue() {
        super(100);
    }

    public IntegerAnimatableValue(List<o.a_2<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public g.a_2<Integer, Integer> createAnimation() {
        return new g.e_2(keyframes);
    }
}
