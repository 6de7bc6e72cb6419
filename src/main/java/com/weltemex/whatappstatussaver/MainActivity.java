/*
 * Main screen of a status saver: two tabs list media files from a source folder and a download
 * folder, the toolbar shares, copies or deletes the selected files, and a drawer switch controls a
 * background service. onCreate loads both lists into a shared view model, or first asks for
 * storage permission and leaves the loading to onRequestPermissionsResult. It also builds the
 * drawer, pager and tabs and wires the switch. showTabMenu records the active tab in selectedTab
 * and shows that tab's toolbar menu group; onOptionsItemSelected then acts on that tab adapter's
 * selected items. The switch state is kept in the "AUTO" preferences under "download", and
 * isServiceRunning decides whether the service must be started.
 */
package com.weltemex.whatappstatussaver;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import b.t.z;

import c.e.b.b.a.o;
import c.e.b.b.e.a.ai2;
import c.e.b.b.e.a.dj2;
import c.e.b.b.e.a.fl2;
import c.e.b.b.e.a.i;
import c.e.b.b.e.a.lk2;
import c.e.b.b.e.a.mk2;
import c.e.b.b.e.a.nk2;
import c.e.b.b.e.a.oa;
import c.e.b.b.e.a.s;
import c.e.b.b.e.a.ta;
import app.fragments.LocalFragment;
import app.fragments.MainPagerAdapter;
import app.fragments.MediaViewModel;
import app.fragments.OnlineFragment;
import app.listeners.ActivityDismissListener;
import app.listeners.DismissClickListener;
import app.listeners.StartActivityClickListener;
import app.status.saver.model.MediaItem;
import app.status.saver.data.MediaRepository;
import app.status.saver.data.MediaSource;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.weltemex.whatappstatussaver.childactivities.ActivityHowTo;
import com.weltemex.whatappstatussaver.others.InfiniteService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements OnlineFragment.ParentHost, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so it is shared by every instance and outlives activity recreation within the
     * process. -1 means no selection menu has been opened yet; onOptionsItemSelected maps 0 and 1
     * to a tab adapter and any other value to an empty selection.
     */
    public static int selectedTab = -1;
    public Switch autoDownloadSwitch;
    public NavigationView navigationView;
    /**
     * These two flags mirror the toolbar group visibility, so each group setter can hide the other
     * group.
     */
    public boolean groupOneVisible = false;
    public boolean groupTwoVisible = false;
    /**
     * Assigned in onCreateOptionsMenu; both group setters dereference it, so they may only run
     * after the menu has been created.
     */
    public Menu optionsMenu;
    public String packageName = "";

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;

    public Intent batteryOptimizationIntent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
    public PowerManager powerManager;


    public MainPagerAdapter pagerAdapter;
    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes;
     * this activity fills its onlineItems and localItems lists.
     */
    public MediaViewModel fileViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        String appId = getString(R.string.admob_app_id);
        // initialize the Mobile Ads SDK once
        mk2 adManager = mk2.c();
        // The lock and the flag set inside it make this setup run once per process: the first
        // onCreate sets the flag, and every later onCreate skips the block.
        synchronized (adManager.a) {
            if (!adManager.c_4) {
                try {
                    if (oa.b_4 == null) {
                        oa.b_4 = new oa();
                    }
                    oa.b_4.b(this, appId);
                    adManager.b(this);
                    // The flag is set before the remaining calls, so a RemoteException thrown by a
                    // later step still keeps the block from running again.
                    adManager.c_4 = true;
                    adManager.b_4.f2(new ta());
                    adManager.b_4.U();
                    dj2 adService = adManager.b_4;
                    lk2 initCallback = new lk2(adManager, this);
                    adService.f7(appId, new c.e.b.b.c.b_2<>(initCallback));
                    // The request configuration is only sent when at least one of its two values
                    // differs from -1.
                    if (adManager.e.a != -1 || adManager.e.b != -1) {
                        o requestConfiguration = adManager.e;
                        try {
                            adManager.b_4.N6(new fl2(requestConfiguration));
                        } catch (RemoteException e) {
                            z.O1("Unable to set request configuration parcel.", e);
                        }
                    }
                    s.a(this);
                    i<Boolean> initFlag = s.v2;
                    if (!ai2.j.f.a(initFlag).booleanValue() && !adManager.a().endsWith("0")) {
                        z.W1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adManager.f = new nk2(adManager);
                    }
                } catch (RemoteException e) {
                    z.P1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Read later by isIgnoringBatteryOptimizations in the switch listener.
        packageName=getPackageName();
        fileViewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        // initialize drawer to set drawer icon
        drawerLayout = findViewById(R.id.drawer_layout);
        // This toggle is kept in a field because onOptionsItemSelected passes every item to it as
        // its last step.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // check for permissions (these permissions has been given at install
        // in case of api <23). This is just for safe.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){

            // load the status files and the saved files
            ArrayList<MediaItem> onlineFiles = MediaRepository.getFiles(MediaSource.sourcePath);
            // Both lists are read straight from disk on the main thread;
            // onRequestPermissionsResult repeats the same two loads once access is granted.
            fileViewModel.onlineItems.setValue(onlineFiles);
            ArrayList<MediaItem> localFiles = MediaRepository.getFiles(MediaSource.downloadPath);
            fileViewModel.localItems.setValue(localFiles);
        }
        else{
            // request storage permissions from the user
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        navigationView = findViewById(R.id.nav_view);

        // menu item holding the auto download switch
        MenuItem autoDownload = navigationView.getMenu().findItem(R.id.nav_switch);

        // restart the background service if auto download is enabled
        if(getSharedPreferences("AUTO",Context.MODE_PRIVATE).getBoolean("download",false)){
            // The check means a resumed or recreated screen does not send another start command to
            // a service that is already running.
            if(isServiceRunning(InfiniteService.class)){
                //do nothing
            }else{
                Intent jumpStart=new Intent(this,InfiniteService.class);
                startService(jumpStart);

            }
        }
        // The switch sits in the action view of the nav_switch drawer item, so it is found through
        // that view and not through the activity layout.
        autoDownloadSwitch = autoDownload.getActionView().findViewById(R.id.switch_auto);

        autoDownloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
               final SharedPreferences preferences=getSharedPreferences("AUTO",Context.MODE_PRIVATE);
                boolean isOn = preferences.getBoolean("download",false);
                // Positive button of the start dialog: it applies b, starts the service, stores
                // the flag and shows a toast. commit writes the preference before returning,
                // unlike apply.
                final class DialogClickListener implements DialogInterface.OnClickListener {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        autoDownloadSwitch.setChecked(b);

                        Intent n = new Intent(MainActivity.this, InfiniteService.class);
                        startService(n);

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("download", b);
                        editor.commit();
                        MediaRepository.showToast(getApplicationContext(), "Enabled Auto Download " );
                    }
                }

                // Off path: false is stored and the service is stopped only if it is found
                // running. The disabled toast is shown in both cases.
                if(b==false) {
                    autoDownloadSwitch.setChecked(b);

                    // Turning the switch off is stored whether or not the service is running.
                    preferences.edit().putBoolean("download", b).commit();
                    //Stop Service
                    if(isServiceRunning(InfiniteService.class)) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("download", b);
                        editor.commit();
                        stopService(new Intent(MainActivity.this, InfiniteService.class));
                    }
                    MediaRepository.showToast(getApplicationContext(), "Disabled Auto Download " );

                }
                else {
                    // Below API 23 the on branch does nothing further, so nothing is stored and no
                    // service is started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // If the app is exempt from battery optimization and the service is not
                        // running, the user confirms in a dialog. If the service is already
                        // running, nothing happens.
                        if (powerManager.isIgnoringBatteryOptimizations(packageName)){
                            if(!isServiceRunning(InfiniteService.class)) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                                alertDialog.setTitle("Auto detect ");
                                alertDialog.setMessage(MainActivity.this.getResources().getString(R.string.popup));
                                alertDialog.setPositiveButton("Start", new DialogClickListener());
                                // Unchecking a checked switch calls this listener again with
                                // false. That takes the off path, which stores false and shows the
                                // disabled toast.
                                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        autoDownloadSwitch.setChecked(false);

                                    }
                                });
                                alertDialog.show();
                            }
                        }else{
                            // If the app is not exempt, a dialog explains how to exempt it. The
                            // switch stays checked, but nothing is stored and no service is
                            // started here, and any exception is swallowed.
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Intent intent=new Intent();
                                    //check if battery optimization disable for this app if not take them to settings page to disable it allowing for
                                    //proper functionality of app
                                    if(!powerManager.isIgnoringBatteryOptimizations(packageName)){
                                        AlertDialog.Builder powerAlert = new AlertDialog.Builder(MainActivity.this);
                                        powerAlert.setTitle("Power Optimization");
                                        String message="To Enable Auto download  app may need to be running in the background.Please follow the below steps\n" +
                                                "1) Open setting,On the top change 'Not optimized' to 'All apps'\n2) Scroll down to 'Status Saver' app\n" +
                                                "3) Click on the app\n4) Disable battery optimization";
                                        powerAlert.setMessage(message);
                                        powerAlert.setPositiveButton("Settings",new StartActivityClickListener(MainActivity.this));
                                        powerAlert.setOnDismissListener(new ActivityDismissListener(MainActivity.this));
                                        powerAlert.setNegativeButton("No", new DismissClickListener(MainActivity.this));
                                        powerAlert.show();
                                    }



                                }
                            }catch(Exception exp){

                            }

                        }

                    }

                }

            }
        });

        // Drawer item taps go to onNavigationItemSelected of this activity.
        navigationView.setNavigationItemSelectedListener(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // use the toolbar as the action bar
        // This installs the toolbar as the action bar. It throws if the theme's window decor
        // already supplies one. With a null toolbar, the window callback goes back to the
        // delegate's own callback.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Passing the toolbar makes the toggle handle taps on the toolbar's navigation icon, so
        // the icon opens and closes the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawer.setDrawerListener(toggle);
        // enable the drawer indicator
        toggle.setDrawerIndicatorEnabled(true);
        toggle.syncState();

        // The adapter gets this activity, and refreshTab(0) or refreshTab(1) on it is called from
        // the menu handlers.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        ViewPager mainPager = findViewById(R.id.view_pager);
        mainPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mainPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // files selected in the tab whose menu is shown
        ArrayList<MediaItem> selectedFiles;
        // The selection is read from the static adapter of the tab last recorded by showTabMenu.
        if (selectedTab == 0) {
            selectedFiles = OnlineFragment.adapter.selectedItems;
        } else if (selectedTab == 1) {
            selectedFiles = LocalFragment.adapter.selectedItems;
        } else {
            selectedFiles = new ArrayList<>();
        }
        switch (item.getItemId()){
            case R.id.action_back_one:
                pagerAdapter.refreshTab(0);
                setGroupOneVisible(false);
                break;
            // Both share items run this code. Selected files are split by MIME type into images
            // and everything else, and each non-empty group goes to its own chooser, so two images
            // and one video open two choosers.
            case R.id.action_share_one:
            case R.id.action_share_two:
                if (selectedFiles.size() > 0) {
                    ArrayList<Uri> files_pics = new ArrayList<>();
                    ArrayList<Uri> videos = new ArrayList<>();

                    for (int i = 0; i < selectedFiles.size(); i++) {
                        File file = new File(selectedFiles.get(i).path);
                        // Files whose path gives no extension are skipped and are not shared.
                        String extension = MimeTypeMap.getFileExtensionFromUrl(selectedFiles.get(i).path);
                        if (extension != null) {
                            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            // The authority must match the FileProvider entry in the manifest.
                            // Content URIs combined with FLAG_GRANT_READ_URI_PERMISSION let the
                            // receiving app read the files without storage permission.
                            Uri uri = FileProvider.getUriForFile(this, "com.weltemex.whatappstatussaver.provider", file);
                            if (mimetype.contains("image")) {
                                files_pics.add(uri);
                            }
                            else {
                                videos.add(uri);
                            }
                        }
                    }

                    if (files_pics.size() > 0) {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Every image is sent as image/jpeg, whatever its actual format.
                        intent1.setType("image/jpeg");
                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files_pics);
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                        intent1.putExtra(Intent.EXTRA_TEXT, "Insta ");

                        startActivity(Intent.createChooser(intent1, "Share File"));

                    }

                    if (videos.size() > 0) {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent1.setType("video/*");
                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videos);
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                        intent1.putExtra(Intent.EXTRA_TEXT, "Insta ");
                        startActivity(Intent.createChooser(intent1, "Share File"));

                    }

                    // The break only happens inside the if, so an empty selection falls through to
                    // the error message.
                    break;
                }
                MediaRepository.showError(getBaseContext(), "Please select atleast one file");
                break;
            // Each selected file is copied into the download folder under its own name; an
            // existing file with that name is overwritten because FileOutputStream truncates it.
            // MediaSource.downloadPath is joined by plain concatenation, so it must end with a
            // separator. partial names the file being written and is cleared after both streams
            // close, so it is non-null only while a copy is unfinished.
            case R.id.action_download_one:
                InputStream in = null;
                OutputStream out = null;
                File partial = null;
                try {


                    for (int i = 0; i < selectedFiles.size(); i++) {

                        String imageIndex = selectedFiles.get(i).path;
                        File findingFile = new File(selectedFiles.get(i).path);

                        File downloadFilePath = new File(MediaSource.downloadPath + findingFile.getName());
                        in = new FileInputStream(findingFile);
                        out = new FileOutputStream(downloadFilePath);
                        partial = downloadFilePath;

                        byte[] buffer = new byte[1024];
                        int read;
                        // read returns -1 at end of stream, which ends the loop; 0 cannot occur
                        // with a non-empty buffer.
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                        in.close();
                        out.close();
                        partial = null;

                    }
                    // After all copies succeed, the tab 0 selection menu closes and the download
                    // list is reloaded from disk. A failure part way through keeps the files
                    // already copied and skips this refresh.
                    setGroupOneVisible(false);
                    pagerAdapter.refreshTab(0);
                    ArrayList<MediaItem> localFiles = MediaRepository.getFiles(MediaSource.downloadPath);
                    fileViewModel.localItems.setValue(localFiles);
                    MediaRepository.showToast(this, "File downloaded Successfully");

                } catch (FileNotFoundException fileNotFound) {
                    MediaRepository.showError(this, "Something went wrong");
                    fileNotFound.printStackTrace();

                } catch (IOException ioException) {
                    MediaRepository.showError(this, "Something went wrong");
                    ioException.printStackTrace();
                }
                finally {
                    // A failed copy leaves no stream open and no half-written file in the save folder.
                    MediaRepository.discardCopy(in, out, partial);
                }


                break;
            case R.id.action_back_two:
                pagerAdapter.refreshTab(1);
                setGroupTwoVisible(false);
                break;
            // Files are deleted only after the user confirms. The raw list is copied into a final
            // local so the dialog listener can use it.
            case R.id.action_delete_two:
                final ArrayList items = selectedFiles;
                AlertDialog.Builder deleteAlert = new AlertDialog.Builder(this);
                deleteAlert.setTitle("Delete");
                deleteAlert.setMessage("Delete all the selected files ?  ");
                deleteAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {

                            for (int j = 0; j < items.size(); j++) {
                                File deletePath = new File(((MediaItem) items.get(j)).path);
                                deletePath.delete();
                                // A file still on disk stops the run with the error below.
                                if (deletePath.exists()) throw new IOException("not deleted");
                                // The current list is taken from localItemsLive, the item is
                                // removed by equals, and the list is set back through localItems.
                                // The first file that still exists stops the loop, so earlier
                                // deletions stay done and are already reflected in the list, and
                                // the menu group stays open.
                                ArrayList<MediaItem> mediaItems =fileViewModel.localItemsLive.getValue();
                                mediaItems.remove(items.get(j));

                                fileViewModel.localItems.setValue(mediaItems);
                            }
                            MediaRepository.showToast(getApplicationContext(), "Files deleted");
                            setGroupTwoVisible(false);
                        } catch (Exception e) {
                            MediaRepository.showToast(getApplicationContext(), "Could not deleted the files");
                        }


                    }
                });
                // "No" only closes the dialog.
                deleteAlert.setNegativeButton("No", null);
                deleteAlert.show();
                break;
            // this is Switch click in Navigation drawer
            case R.id.nav_switch:
                // From then on the switch listener only re-applies the checked state, so later
                // toggles no longer touch the preference or the service. The case falls through to
                // default.
                autoDownloadSwitch = findViewById(R.id.switch_auto);

                autoDownloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        autoDownloadSwitch.setChecked(b);

                    }

                });

            default:
                break;
        }
        // the drawer toggle handles the home button while its indicator is enabled
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Index 1 is WRITE_EXTERNAL_STORAGE, in the order requested in onCreate, and the read
        // result is not checked. An empty result, as when the request is cancelled, closes the
        // activity. The request code is not checked.
        if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_DENIED) {
            ArrayList<MediaItem> onlineFiles = MediaRepository.getFiles(MediaSource.sourcePath);
            fileViewModel.onlineItems.setValue(onlineFiles);
            ArrayList<MediaItem> localFiles = MediaRepository.getFiles(MediaSource.downloadPath);
            fileViewModel.localItems.setValue(localFiles);
        }
        else{
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set elsewhere, the static flag causes exactly one reload of the download list on the
        // next resume and is then cleared.
        if(MediaSource.needsRefresh){
            ArrayList<MediaItem> localFiles = MediaRepository.getFiles(MediaSource.downloadPath);
            fileViewModel.localItems.setValue(localFiles);
            MediaSource.needsRefresh=false;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // The fragment gets this activity as its host as it attaches, including fragments restored
        // after recreation.
        if (fragment instanceof OnlineFragment) {
            ((OnlineFragment) fragment).host = this;
        }
        else if (fragment instanceof LocalFragment) {
            ((LocalFragment) fragment).host = this;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // the how-to item opens its screen; the drawer closes after any item
        if (item.getItemId() == R.id.nav_how_to) {
            startActivity(new Intent(this, ActivityHowTo.class));
        }
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * autoExit is also the visibility: true shows the tab's group and records the tab, false hides
     * it and keeps the last selectedTab. For example, showTabMenu(1, true) shows group two, hides
     * group one if it was visible, and sets selectedTab to 1. Any tabNo other than 0 or 1 is
     * ignored.
     */
    public void showTabMenu(int tabNo, boolean autoExit) {
        switch (tabNo) {
            case 0:
                setGroupOneVisible(autoExit);
                if(autoExit)
                    selectedTab = 0;
                break;
            case 1:
                setGroupTwoVisible(autoExit);
                if (autoExit)
                    selectedTab = 1;
        }
    }

    /**
     * The group is shown or hidden first. If the other group is flagged visible, it is then hidden
     * and tab 0 is refreshed.
     */
    public final void setGroupOneVisible(boolean visibility){
        optionsMenu.setGroupVisible(R.id.menu_hide_one, visibility);
        groupOneVisible = visibility;
        if(groupTwoVisible) {
            optionsMenu.setGroupVisible(R.id.menu_hide_two, false);
            pagerAdapter.refreshTab(0);
        }
    }

    public final void setGroupTwoVisible(boolean visibility){
        groupTwoVisible = visibility;
        optionsMenu.setGroupVisible(R.id.menu_hide_two, visibility);
        if(groupOneVisible){
            optionsMenu.setGroupVisible(R.id.menu_hide_one, false);
            pagerAdapter.refreshTab(0);
        }
    }



    /**
     * Returns true whatever the superclass reports.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onSupportNavigateUp();
        return true;
    }



    /**
     * The menu is stored and inflated before the setters run, because they need both the field and
     * the groups. pagerAdapter already exists, since onCreate runs before this. Both selection
     * groups start hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        setGroupOneVisible(false);
        setGroupTwoVisible(false);
        return true;
    }

    /**
     * Integer.MAX_VALUE removes the limit on the list. Services are matched by class name; from
     * API 26 the list holds only this app's own services, which is enough for checking the app's
     * own service.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for(ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)){
            if(serviceClass.getName().equals(service.service.getClassName())){
                return true;
            }

        }
        return false;
    }
}
