package app.panel;

public class ResumableActivity extends f.h_2 {
    @Override
    public void onResume(){
        super.onResume();

    }
}
