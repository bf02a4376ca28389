/*
 * Moves files and contacts between two devices over plain TCP sockets, and also holds unrelated
 * helpers for listing installed apps and computing body metrics. For each existing file in
 * fileList, sendFiles opens one connection that carries the file's name and a second that carries
 * its raw bytes. It ends with a connection that carries only a completion marker. Each call to
 * receiveFiles handles one such item on a ServerSocket that is bound on first use. Both sides
 * report through shared static state (status, fileStates, log) and EventBus events. Contacts
 * arrive as JSON mapping a name to a TransferInfo list and are written to the contacts provider.
 */
package evvolio.vnhasd.vnasdqr.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import evvolio.vnhasd.vnasdqr.App;
import evvolio.vnhasd.vnasdqr.entity.AppModel;

import org.greenrobot.eventbus.EventBus;

import tool.clone.each.transfer.FileState;
import tool.clone.each.transfer.LogEvent;
import tool.clone.each.transfer.TransferInfo;
import tool.clone.each.transfer.TransferProgress;
import tool.clone.each.transfer.TransferState;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TransferManager {

    /**
     * Files queued for sendFiles; the list is cleared at the end of every send run, whether it
     * succeeds or fails.
     */
    public static ArrayList<MediaModel> fileList = new ArrayList<>();
    /**
     * Per-file progress keyed by the file's index in fileList; it is cleared together with
     * fileList.
     */
    public static Map<Integer, FileState> fileStates = new HashMap<>();
    /**
     * Peer address that sendFiles connects to on port 9999; it is reset to an empty string after
     * each run.
     */
    public static String remoteHost;
    /**
     * When true, sendFiles shows a toast for the final success or failure of a run.
     */
    public static boolean sending;
    public static boolean receiving;
    /**
     * Written by receiveFiles: 1 while an item is arriving, 2 on completion, 3 on failure; it
     * starts at 0.
     */
    public static int status = 0;
    public static int transferMode = 1;
    /**
     * Accumulates every receive log line that is also posted as a LogEvent.
     */
    public static StringBuffer log = new StringBuffer();
    /**
     * Bound on the first receiveFiles call and reused afterwards, so later calls only accept
     * connections.
     */
    public static ServerSocket serverSocket;
    //是否显示接收提示
    public static boolean notifyReceive = false;

    /**
     * Nothing to set up: the transfer reaches the app's context through App.getInstance().
     */
    public static void init(Context context) {
    }

    /**
     * 接收文件
     */
    public static void receiveFiles() {
        // Tries ports 9999 down to 9001 and keeps the first that binds, so a busy 9999 falls back
        // to 9998, then 9997, and so on.
        if (serverSocket == null) {
            for (int i = 9999; i > 9000; i--) {
                try {
                    serverSocket = new ServerSocket(i);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The first connection carries only the item name. The sender closes it right after
            // writing, so readLine returns the name even without a trailing newline.
            Socket socket = serverSocket.accept();
            InputStream is = socket.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String name = br.readLine();
            String contactsStr = "";
            boolean isContacts = false;
            // For contacts, the name line is a fixed marker and the JSON follows on the same
            // connection; read() checks that more text follows before readLine takes the payload.
            if (name.equals("联系人")) {
                if (br.read() != -1) {
                    isContacts = true;
                    contactsStr = br.readLine();
                }
            }
            br.close();
            isr.close();
            is.close();
            socket.close();

            // sendFiles sends this marker after its last file; it ends the batch without any data
            // connection.
            if (name.equals("发送完成~")) {
                status = 2;
                String msg = "[" + timeFormat.format(new Date()) + "] 接收完成~";
                log.append(msg);
                EventBus.getDefault().post(new LogEvent(msg));
                if (notifyReceive) {
                    App.getInstance().showToast("接收完成~");
                }
                return;
            }

            // A contacts marker with no payload falls through to the file path below and is
            // treated as an ordinary file name.
            if (isContacts && !TextUtils.isEmpty(contactsStr)) {
                status = 1;
                System.out.println("接收到联系人：" + contactsStr);
                String startMsg = "[" + timeFormat.format(new Date()) + "] 正在接收联系人\n";
                log.append(startMsg);
                EventBus.getDefault().post(new LogEvent(startMsg));
                // Parsed as contact name to list of entries. Each non-empty list becomes one new
                // contact through saveContacts, and null or empty lists are skipped.
                HashMap<String, ArrayList<TransferInfo>> infos = new Gson().fromJson(contactsStr, new TypeToken<HashMap<String, ArrayList<TransferInfo>>>() {
                }.getType());
                Set<String> set = infos.keySet();
                for (String s : set) {
                    ArrayList<TransferInfo> infoList = infos.get(s);
                    if (infoList != null && infoList.size() > 0) {
                        String saveMsg = "[" + timeFormat.format(new Date()) + "] 正在存储联系人：" + s + "\n";
                        log.append(saveMsg);
                        EventBus.getDefault().post(new LogEvent(saveMsg));
                        saveContacts(s, infoList);
                    }
                }
                status = 2;
                String doneMsg = "[" + timeFormat.format(new Date()) + "] 接收完成~";
                log.append(doneMsg);
                EventBus.getDefault().post(new LogEvent(doneMsg));
                if (notifyReceive) {
                    App.getInstance().showToast("接收完成~");
                }
                return;
            }

            status = 1;
            String receivingMsg = "[" + timeFormat.format(new Date()) + "] 正在接收：" + name + "\n";
            log.append(receivingMsg);
            EventBus.getDefault().post(new LogEvent(receivingMsg));

            // The file content arrives on a second, separate connection from the sender, and bytes
            // are copied until the sender closes it and read returns -1.
            socket = serverSocket.accept();
            is = socket.getInputStream();
            // 只取文件名部分，防止写到下载目录之外
            String targetPath = App.getInstance().getDownloadDir() + "/" + new File(name).getName();
            // Passing false truncates any existing file of the same name rather than appending to
            // it.
            FileOutputStream fos = new FileOutputStream(targetPath, false);
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
            }
            fos.close();
            is.close();
            socket.close();
            String successMsg = "[" + timeFormat.format(new Date()) + "] 接收成功：" + name + "\n";
            log.append(successMsg);
            EventBus.getDefault().post(new LogEvent(successMsg));
            // The saved path is handed to MediaUtils.refreshMedia once the file is fully written.
            MediaUtils.refreshMedia(App.getInstance(), targetPath);
        } catch (Exception e) {
            // Any failure in accepting, parsing or writing lands here, setting status 3 and
            // logging a failure line.
            e.printStackTrace();
            status = 3;
            String failMsg = "[" + timeFormat.format(new Date()) + "] 接收失败！";
            log.append(failMsg);
            EventBus.getDefault().post(new LogEvent(failMsg));
            System.out.println("FAIL");
            if (notifyReceive) {
                App.getInstance().showToast("接收失败！");
            }
        }
    }

    private static List<Object> mBox = new ArrayList<>();
    private static List<Object> mOutBox = new ArrayList<>();
    private static List<Object> mDraftBox = new ArrayList<>();
    private static List<Object> mFailedBox = new ArrayList<>();
    private static List<Object> msgThreads = new ArrayList<>();
    private static List<List<Object>> allConversations = new LinkedList<>();


    /**
     * 发送文件
     */
    public static void sendFiles() {
        // Any exception aborts the remaining files and the completion marker, then clears the
        // queue just as success does.
        try {
            for (int i = 0; i < fileList.size(); i++) {
                MediaModel info = fileList.get(i);
                // A missing file is marked FAIL and skipped without contacting the receiver, so
                // the receiver never sees its name.
                if (new File(info.getPath()).exists()) {
                    EventBus.getDefault().post(new TransferProgress(i));
                    // Name connection; the receiver's first accept pairs with it.
                    Socket socket = new Socket(remoteHost, 9999);
                    OutputStream os = socket.getOutputStream();
                    OutputStreamWriter osw = new OutputStreamWriter(os);
                    BufferedWriter bw = new BufferedWriter(osw);
                    bw.write(info.getName() + "");
                    bw.close();
                    osw.close();
                    os.close();
                    socket.close();

                    long sendBytes = 0;
                    // Data connection, matched by the receiver's second accept for the same item.
                    socket = new Socket(remoteHost, 9999);
                    os = socket.getOutputStream();
                    FileInputStream fis = new FileInputStream(info.getPath());
                    byte[] bytes = new byte[1024];
                    int len;
                    while ((len = fis.read(bytes, 0, bytes.length)) != -1) {
                        os.write(bytes, 0, len);
                        sendBytes += len;
                        // The progress state holds the running byte total narrowed to int, and an
                        // event follows every chunk of at most 1024 bytes.
                        fileStates.put(i, new FileState(i, TransferState.PROGRESS, (int) sendBytes));
                        EventBus.getDefault().post(new TransferProgress(i));
                    }
                    // Closing the stream is what ends the receiver's copy loop, so it must happen
                    // before the next file's name connection.
                    os.close();
                    fis.close();
                    socket.close();
                    fileStates.put(i, new FileState(i, TransferState.SUCCESS));
                    EventBus.getDefault().post(new TransferProgress(i, TransferState.SUCCESS));
                    System.out.println("SUCCESS");
                    // Pauses half a second before the next file's name connection.
                    SystemClock.sleep(500);
                } else {
                    fileStates.put(i, new FileState(i, TransferState.FAIL));
                    EventBus.getDefault().post(new TransferProgress(i, TransferState.FAIL));
                }
            }
            // The completion-marker connection makes the receiver set status 2 and log completion.
            Socket socket = new Socket(remoteHost, 9999);
            OutputStream os = socket.getOutputStream();
            OutputStreamWriter osw = new OutputStreamWriter(os);
            BufferedWriter bw = new BufferedWriter(osw);
            bw.write("发送完成~");
            bw.close();
            osw.close();
            os.close();
            socket.close();
            // An event without an index signals that the whole batch finished.
            EventBus.getDefault().post(new TransferProgress(TransferState.SUCCESS));
            fileList.clear();
            fileStates.clear();
            remoteHost = "";
            if (sending) {
                App.getInstance().showToast("发送完成~");
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new TransferProgress(TransferState.FAIL));
            fileList.clear();
            fileStates.clear();
            remoteHost = "";
            if (sending) {
                App.getInstance().showToast("发送失败！");
            }
        }
    }


    /**
     * Formats the HH:mm:ss prefix of every receive log line; it is shared by all calls.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    /**
     * 存储联系人
     */
    private static void saveContacts(String name, ArrayList<TransferInfo> numbers) {
        // The raw-contact insert returns a URI whose id ties together every data row written
        // below.
        ContentValues values = new ContentValues();
        long rawContactId = ContentUris.parseId(App.getInstance().getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values));

        values.clear();
        // Name row: GIVEN_NAME holds the full name key from the received map.
        values.put(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        App.getInstance().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        // One phone row per entry, using getAddress as the number; values is cleared after each
        // insert so no column carries into the next row.
        for (TransferInfo info : numbers) {
            values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, info.getAddress());
            App.getInstance().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            values.clear();
        }
    }


    /**
     * Maps an icon file name (a package name plus ".png", or a plain asset name) to a display
     * label; getInstalledApps checks only its keys.
     */
    private static final Map<String, String> iconNames = new HashMap<>();

    private static void initIconNames() {
        iconNames.put("com.android.browser.png", "浏览器");
        iconNames.put("com.android.calculator2.png", "计算器");
        iconNames.put("com.huawei.calculator.png", "华为计算器");
        iconNames.put("com.android.calendar.png", "日历");
        iconNames.put("com.huawei.calendar.png", "华为日历");
        iconNames.put("com.android.contacts.activities.DialtactsActivity.png", "拨号");
        iconNames.put("com.android.contacts.png", "联系人");
        iconNames.put("com.huawei.contacts.png", "华为联系人");
        iconNames.put("com.android.deskclock.png", "时钟");
        iconNames.put("com.huawei.deskclock.png", "华为时钟");
        iconNames.put("com.android.documentsui.png", "下载");
        iconNames.put("com.android.email.png", "电子邮件");
        iconNames.put("com.huawei.email.png", "华为电子邮件");
        iconNames.put("com.android.gallery3d.png", "图库");
        iconNames.put("com.huawei.photos.png", "华为图库");
        iconNames.put("com.android.hwmirror.png", "镜子");
        iconNames.put("com.android.mediacenter.png", "音乐");
        iconNames.put("com.huawei.music.png", "华为音乐");
        iconNames.put("com.android.mms.png", "短信");
        iconNames.put("com.android.settings.png", "设置");
        iconNames.put("com.android.soundrecorder.png", "录音机");
        iconNames.put("com.huawei.soundrecorder.png", "华为录音机");
        iconNames.put("com.huawei.welinknow.png", "Link Now");
        iconNames.put("com.android.stk.png", "SIM卡应用");
        iconNames.put("com.android.stk.StkLauncherActivity.png", "SIM卡应用1");
        iconNames.put("com.android.stk.StkLauncherActivity2.png", "SIM卡应用2");
        iconNames.put("com.android.systemui.flashlight.FlashlightActivity.png", "手电筒");
        iconNames.put("com.example.android.notepad.png", "备忘录");
        iconNames.put("com.huawei.notepad.png", "华为备忘录");
        iconNames.put("com.hicloud.android.clone.png", "手机克隆");
        iconNames.put("com.huawei.accountagent.png", "云服务");
        iconNames.put("com.huawei.android.findmyphone.png", "查找我的手机");
        iconNames.put("com.huawei.android.FMRadio.png", "收音机");
        iconNames.put("com.huawei.android.hwouc.png", "系统更新");
        iconNames.put("com.huawei.android.remotecontroller.png", "智能遥控");
        iconNames.put("com.huawei.android.thememanager.png", "主题");
        iconNames.put("com.huawei.android.tips.png", "玩机技巧");
        iconNames.put("com.huawei.android.totemweather.png", "天气");
        iconNames.put("com.huawei.android.totemweatherapp.png", "天气");
        iconNames.put("com.huawei.appmarket.png", "应用市场");
        iconNames.put("com.huawei.bone.png", "华为穿戴");
        iconNames.put("com.huawei.browser.png", "浏览器");
        iconNames.put("com.huawei.camera.png", "相机");
        iconNames.put("com.huawei.compass.png", "指南针");
        iconNames.put("com.huawei.fans.png", "花粉俱乐部");
        iconNames.put("com.huawei.gameassistant.png", "游戏助手");
        iconNames.put("com.huawei.gamebox.global.png", "游戏盒子");
        iconNames.put("com.huawei.gamebox.png", "游戏盒子");
        iconNames.put("com.huawei.gamecenter.png", "游戏中心");
        iconNames.put("com.huawei.health.png", "运动健康");
        iconNames.put("com.huawei.hidisk.png", "文件管理");
        iconNames.put("com.huawei.himovie.overseas.png", "华为视频");
        iconNames.put("com.huawei.himovie.png", "视频");
        iconNames.put("com.huawei.hiskytone.png", "天际通");
        iconNames.put("com.huawei.meetime.png", "畅连");
        iconNames.put("com.huawei.hnreader.png", "荣耀阅读");
        iconNames.put("com.huawei.hwireader.png", "华为阅读");
        iconNames.put("com.huawei.honorclub.android.png", "荣耀俱乐部");
        iconNames.put("com.huawei.KoBackup.png", "备份");
        iconNames.put("com.huawei.lives.png", "生活服务");
        iconNames.put("com.huawei.phoneservice.png", "会员服务");
        iconNames.put("com.huawei.smarthome.png", "智能家居");
        iconNames.put("com.huawei.systemmanager.png", "手机管家");
        iconNames.put("com.huawei.trustspace.png", "支付保护中心");
        iconNames.put("com.huawei.vassistant.png", "语音助手");
        iconNames.put("com.huawei.vdrive.png", "驾驶模式");
        iconNames.put("com.huawei.wallet.png", "钱包");
        iconNames.put("com.vmall.client.png", "华为商城");
        iconNames.put("com.huawei.hwmarket.vr.png", "VR");
        iconNames.put("com.huawei.hwread.al.png", "阅读");
        iconNames.put("huawei.com.android.manager.png", "安卓");
        iconNames.put("com.huawei.HwMultiScreenShot.png", "滚动截屏");
        iconNames.put("icon_shortcut_arrow.png", "快捷方式图标遮罩");
        iconNames.put("icon_shortcut.png", "快捷方式图标背板");
        iconNames.put("icon_shortcut_mask.png", "快捷方式图标蒙版");
        iconNames.put("portal_ring_inner_holo.png", "文件夹");
        iconNames.put("ic_widget_bg.png", "一键优化背景图");
        iconNames.put("ic_widget_circle.png", "一键优化-循环背景");
        iconNames.put("ic_widget_glowline_danger.png", "一键优化-危险");
        iconNames.put("ic_widget_glowline_risk.png", "一键优化-有风险");
        iconNames.put("ic_widget_glowline_safe.png", "一键优化-安全");
        iconNames.put("ic_widget_preview.png", "一键优化预览图");
        iconNames.put("deskclock_bg.png", "时钟背板");
        iconNames.put("calendar_background.png", "日历背板");
        iconNames.put("cloudy.png", "多云");
        iconNames.put("cold.png", "寒冷");
        iconNames.put("duststorm.png", "尘暴");
        iconNames.put("fog.png", "尘暴");
        iconNames.put("haze.png", "阴霾");
        iconNames.put("hot.png", "热");
        iconNames.put("most-cloudy-night.png", "夜间多云");
        iconNames.put("mostlycloudy.png", "局部多云");
        iconNames.put("rain.png", "雨");
        iconNames.put("showers.png", "阵雨");
        iconNames.put("snow.png", "雪");
        iconNames.put("sunny.png", "晴");
        iconNames.put("thundershowers.png", "雷阵雨");
        iconNames.put("unknown.png", "未知的");
        iconNames.put("windy.png", "风");
    }

    /**
     * 获取图标文件名与名称的对应表
     */
    private static Map<String, String> getIconNameMap() {
        // Filled on the first call; later calls return the same populated map.
        if (iconNames.isEmpty()) {
            initIconNames();
        }
        return iconNames;
    }


    public static float calcBmi(float h, float w) {
        // Weight divided by height squared, rounded half-up to one decimal: h=1.75, w=70 gives
        // 70/3.0625≈22.857, returned as 22.9.
        return new BigDecimal(w / (h * h)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    //相对代谢=男性（66+13.7x体重数+5x身高数－6.8x年龄数）=女性（655+9.6x体重数+1.8x身高数－4.7x年龄数）
    public static int calcBasalMetabolism(float h, float w, int age, int sex) {
        double ret = 0;
        // sex 1 uses the first formula, and any other value uses the second. Example with w=70,
        // h=175, age=30: sex 1 gives 66+959+875-204=1696; otherwise 655+672+315-141=1501.
        if (sex == 1) {
            ret = 66 + 13.7 * w + 5 * h - 6.8 * age;
        } else {
            ret = 655 + 9.6 * w + 1.8 * h - 4.7 * age;
        }
        // Rounded half-up to a whole number.
        return new BigDecimal(ret).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    //体脂率=1.2 x BMI + 0.23 x 年龄 - 5.4 - 10.8 x 性别
    public static float calcBodyFatRatio(float bmi, int age, int sex) {
        double ret = 0;
        // sex enters linearly, so 1 subtracts 10.8 and 0 subtracts nothing. With bmi=22.9 and
        // age=30, sex 1 gives 27.48+6.9-5.4-10.8=18.18, returned as 18.2; sex 0 gives 29.0.
        ret = 1.2 * bmi + 0.23 * age - 5.4 - 10.8 * sex;
        return new BigDecimal(ret).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 获取已安装应用
     */
    public static List<AppModel> getInstalledApps(Context context) {
        // Builds one AppModel per installed application reported by the package manager, skipping
        // the excluded entries below.
        List<AppModel> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo info : apps) {
            String packageName = info.packageName;
            String iconName = packageName + ".png";
            String apkPath = info.sourceDir;
            // Apps whose package name plus ".png" is a key in the icon table are left out, as are
            // the two packages named next.
            if (getIconNameMap().containsKey(iconName)) {
                continue;
            }
            if (packageName.equals("com.android.systemui") || packageName.equals("com.huawei.mycenter")) {
                continue;
            }
            AppModel model = new AppModel();
            model.setName(pm.getApplicationLabel(info).toString());
            model.setPackageName(packageName);
            model.setApkPath(apkPath);
            // If the icon cannot be read or converted, the app is still listed, with icon fields
            // unset.
            try {
                model.setIcon(IconPaths.drawableToIcon(pm.getApplicationIcon(info)));
                model.setImg(pm.getApplicationIcon(info));
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file = new File(apkPath);
            // Size is the APK's byte length as a decimal string, left unset when the file at
            // sourceDir is absent.
            if (file.exists()) {
                model.setSize(file.length() + "");
            }
            list.add(model);
        }
        return list;
    }
}
