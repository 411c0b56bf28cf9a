/*
 * The scan runs on a plain thread and hands its list to showFiles on the main thread, which builds
 * the adapter; until then fileAdapter is null and sendChooseFiles does nothing. Taps flip the
 * entry in the adapter's checkMap and add or remove the position, kept as a string, in the
 * adapter's checked list. sendChooseFiles maps those strings back to indexes into fileList, so
 * fileList must not be reordered once the adapter is built.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.adapter.SearchSDCardFileAdapter;
import braveto.ducha.entity.FileAffixBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.FileUtil;
import braveto.ducha.utils.ToastUtil;

/**
 * 本地检索：列出手机存储中的文档(pdf、word、excel、ppt)，勾选后把文件路径按LFilePicker的方式
 * (Constant.RESULT_INFO)返回给调用者；调用者已选的个数由"hasChooseSize"传入，合计最多5个。
 */
public class SearchSDCardFileActivity extends BaseActivity {

    private static final int MAX_FILE_SIZE = 5;
    /**
     * Matched against the end of the lower-cased name, so "Report.PDF" is accepted; ".doc" does
     * not match "a.docx", but ".docx" does.
     */
    private static final String[] FILE_TYPES = {".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx"};

    private ListView mListView;
    private TextView infoTv;
    /**
     * Count of attachments the caller already holds, read from the intent; 0 when the extra is
     * absent.
     */
    private int hasChooseSize = 0;
    private List<FileAffixBean> fileList = new ArrayList<>();
    private SearchSDCardFileAdapter fileAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_search_sd_file;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "检索中...");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @Override
    protected void syncContentView() {
        hasChooseSize = getIntent().getIntExtra("hasChooseSize", 0);
        ((TextView) findViewById(R.id.titleTv)).setText("本地检索");
        TextView sendTv = (TextView) findViewById(R.id.sendTv);
        sendTv.setVisibility(View.VISIBLE);
        mListView = (ListView) findViewById(R.id.mListView);
        infoTv = (TextView) findViewById(R.id.infoTv);

        findViewById(R.id.backLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChooseFiles();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                List<String> hasCheckPosition = fileAdapter.getHasCheckPosition();
                // checkMap is a static field of the adapter class, so its state is shared by every
                // adapter instance; the string list mirrors it for sendChooseFiles.
                if (SearchSDCardFileAdapter.checkMap.get(position)) {
                    SearchSDCardFileAdapter.checkMap.put(position, false);
                    hasCheckPosition.remove(String.valueOf(position));
                } else {
                    SearchSDCardFileAdapter.checkMap.put(position, true);
                    // The contains check keeps a position from being listed twice, which would
                    // double it in the count and in the returned paths.
                    if (!hasCheckPosition.contains(String.valueOf(position))) {
                        hasCheckPosition.add(String.valueOf(position));
                    }
                }
                fileAdapter.setHasCheckPosition(hasCheckPosition);
                fileAdapter.notifyDataSetChanged();
            }
        });

        //在子线程中检索手机存储，结果回到主线程显示
        mDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FileAffixBean> found = new ArrayList<>();
                // Runs off the main thread because the walk visits every folder; found is filled
                // only here and read only in the posted runnable.
                searchFiles(Environment.getExternalStorageDirectory(), found);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFiles(found);
                    }
                });
            }
        }).start();
    }

    /**
     * Depth-first walk that skips every entry whose name starts with a dot, hidden files and whole
     * hidden folders alike; listFiles gives null for a folder it cannot read, and that folder is
     * passed over.
     */
    private void searchFiles(File dir, List<FileAffixBean> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                searchFiles(file, found);
            } else if (isDocument(file.getName())) {
                FileAffixBean bean = new FileAffixBean();
                bean.setAffixName(file.getName());
                bean.setAffixUrl(file.getAbsolutePath());
                bean.setLength(FileUtil.formatFileSize(file.length()));
                found.add(bean);
            }
        }
    }

    private boolean isDocument(String name) {
        String lower = name.toLowerCase();
        for (String type : FILE_TYPES) {
            if (lower.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    private void showFiles(List<FileAffixBean> found) {
        // The scan can finish after the user has left; returning here avoids touching the dialog
        // and list of a closing screen.
        if (isFinishing()) {
            return;
        }
        mDialog.dismiss();
        fileList.clear();
        fileList.addAll(found);
        fileAdapter = new SearchSDCardFileAdapter(fileList, this);
        mListView.setAdapter(fileAdapter);
        if (fileList.size() > 0) {
            infoTv.setVisibility(View.GONE);
        } else {
            // With no results the info text stays visible and shows this message instead of being
            // hidden.
            infoTv.setText("手机中没有找到文档");
        }
    }

    private void sendChooseFiles() {
        if (fileAdapter == null) {
            return;
        }
        List<String> hasCheckPosition = fileAdapter.getHasCheckPosition();
        if (hasCheckPosition.size() == 0) {
            ToastUtil.warning(this, "请选择需要添加的附件!");
            return;
        }
        // Example: with 3 already chosen, checking 3 more gives 6 > 5 and nothing is returned;
        // checking 2 gives 5 and is allowed.
        if (hasCheckPosition.size() + hasChooseSize > MAX_FILE_SIZE) {
            ToastUtil.warning(this, "最多添加5个附件");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < hasCheckPosition.size(); i++) {
            // Paths come out in tap order, not list order, since the checked list keeps positions
            // in the order they were added.
            paths.add(fileList.get(Integer.parseInt(hasCheckPosition.get(i))).getAffixUrl());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Constant.RESULT_INFO, paths));
        finish();
    }
}
