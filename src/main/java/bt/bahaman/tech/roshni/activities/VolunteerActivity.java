package bt.bahaman.tech.roshni.activities;

import bt.bahaman.tech.roshni.app.Config;

/** Registers the signed-in user as a volunteer (GraduateActivity's form, its own field and call). */
public class VolunteerActivity extends GraduateActivity {

    @Override
    protected String title() {
        return "Register as a volunteer";
    }

    @Override
    protected String hint() {
        return "Where you can help";
    }

    @Override
    protected String field() {
        return "interest";
    }

    @Override
    protected String url() {
        return Config.REGISTER_VOLUNTEER;
    }
}
