package bt.bahaman.tech.roshni.activities;

import bt.bahaman.tech.roshni.app.Config;

/** Registers the signed-in user as an intern (GraduateActivity's form, its own field and call). */
public class InternActivity extends GraduateActivity {

    @Override
    protected String title() {
        return "Register as an intern";
    }

    @Override
    protected String hint() {
        return "Your skills";
    }

    @Override
    protected String field() {
        return "skills";
    }

    @Override
    protected String url() {
        return Config.REGISTER_INTERN;
    }
}
