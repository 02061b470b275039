package cn.calvono.kuaisong.data.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json: {"name", "city": [{"name", "area": [String]}]}; the picker
 * labels it with its name.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * Gson maps this by field name to the key "city", so the field keeps that name even though the
     * getter is getCityList.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        // The text the picker shows for this province.
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
