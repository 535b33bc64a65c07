/*
 * Activity that only inflates activity_task_edit_click; Extra_TaskID names the intent extra key
 * "taskId", which this class never reads.
 */
package bt.bahaman.tech.roshni.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bt.bahaman.tech.roshni.R;

public class TaskEditActivity extends AppCompatActivity {
    public static final String Extra_TaskID= "taskId";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_edit_click);
    }
}
