// Stand-in for libGDX's AnimationController under its real name.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class AnimationController extends c.a.a.r.t.q.a_2 {
    public static class AnimationDesc extends b_2 {}

    public interface AnimationListener {
        void a(AnimationDesc animation);
        void b(AnimationDesc animation);
    }

    public AnimationController(ModelInstance target) {
        super(target);
    }

    public b_2 v(String id, int loopCount, AnimationListener listener) {
        return v(id, loopCount, new c_2() {
            @Override
            public void a(b_2 animation) { listener.a((AnimationDesc) animation); }

            @Override
            public void b(b_2 animation) { listener.b((AnimationDesc) animation); }
        });
    }
}
