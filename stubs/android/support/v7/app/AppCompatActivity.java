// Stand-in for the old support library's AppCompatActivity (appcompat-v7, not served; the app uses AndroidX): uCrop
// 2.2.0's UCropActivity extends it, and UCrop.start names that activity in the crop screen's intent.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
